/*
 * Checks the ad and push-notification behaviour of the running app under Robolectric. Two tests
 * start the app with AppDriver and inspect the banner container and the activity's interstitial;
 * one of them makes ad loads fail, and the @After hook turns that failure off again so it cannot
 * reach later tests. The third test feeds raw message intents straight to the messaging service
 * and inspects the notifications it posts.
 */
package com.lanteto.pirmi_maroc.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.nav.MainViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.service.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsPushTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun loadsSucceedAgain() = MobileAds.failLoadsForTest(false)

    @Test
    fun bannerShowsAndEveryFourteenthClickShowsTheInterstitial() {
        val driver = AppDriver.start()
        val container = driver.activity.findViewById<AdView>(R.id.container_ads)
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)
        val first = driver.activity.interstitialAd
        assertNotNull(first)
        // The first click counts 12, the next 13: the notice comes one click before the ad.
        driver.click(R.id.ib_sound)
        driver.click(R.id.ib_sound)
        assertEquals(context.getString(R.string.app_msg_pub_comming_soon), ShadowToast.getTextOfLatestToast())
        // The notice neither uses up nor replaces the loaded interstitial.
        assertEquals(first, driver.activity.interstitialAd)
        // Count 14 shows the ad; once it is dismissed a new one is loaded.
        ViewModelProvider(driver.activity)[MainViewModel::class.java].incrementClicks()
        // Runs the queued main-thread work so the show and the reload finish before the checks.
        driver.idle()
        assertNotNull(driver.activity.interstitialAd)
        // An identity check: only a new object proves a reload happened, not merely a non-null
        // field.
        assertNotSame(first, driver.activity.interstitialAd)
        // A failed show loads another one too.
        val second = driver.activity.interstitialAd
        // A callback built on the activity is handed a failure directly, with no real show
        // attempt.
        InterstitialCallback(driver.activity).onAdFailedToShowFullScreenContent(AdError(0, "failed"))
        driver.idle()
        assertNotSame(second, driver.activity.interstitialAd)
    }

    @Test
    fun failedLoadsHideTheBannerAndKeepNoInterstitial() {
        // Set before start so the banner and interstitial loads made at launch already fail.
        MobileAds.failLoadsForTest(true)
        val driver = AppDriver.start()
        // GONE rather than INVISIBLE, so the failed banner takes no layout space.
        assertEquals(View.GONE, driver.activity.findViewById<AdView>(R.id.container_ads).visibility)
        assertNull(driver.activity.interstitialAd)
    }

    /**
     * Delivers a message bundle through handleIntent, as a received message arrives; each pair
     * becomes one string extra.
     */
    private fun receive(service: MyFirebaseMessagingService, vararg extras: Pair<String, String>) {
        val bundle = Bundle()
        for ((key, value) in extras) bundle.putString(key, value)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundle))
    }

    @Test
    fun pushNoticesArePostedOnTheChannelAndReplaced() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Without the gcm.n.* notification keys, this message posts nothing.
        receive(service, "message_type" to "gcm", "google.message_id" to "1")
        assertEquals(0, shadowOf(manager).size())
        receive(service, "message_type" to "gcm", "google.message_id" to "2", "gcm.n.e" to "1",
            "gcm.n.title" to "First", "gcm.n.body" to "Body one")
        receive(service, "message_type" to "gcm", "google.message_id" to "3", "gcm.n.e" to "1",
            "gcm.n.title" to "Second", "gcm.n.body" to "Body two")
        // Both notices use one id, so the second replaces the first and only one stays posted.
        assertEquals(1, shadowOf(manager).size())
        val id = context.resources.getInteger(R.integer.notification_firebase_id)
        val notice = shadowOf(manager).getNotification(id)
        assertEquals("Second", shadowOf(notice).contentTitle)
        assertEquals("Body two", shadowOf(notice).contentText)
        assertEquals(context.getString(R.string.notification_channel_firebase_id), notice.channelId)
        assertNotNull(manager.getNotificationChannel(notice.channelId))
        // Tapping the notice opens MainActivity.
        assertEquals(MainActivity::class.java.name,
            shadowOf(notice.contentIntent).savedIntent.component!!.className)
    }
}
