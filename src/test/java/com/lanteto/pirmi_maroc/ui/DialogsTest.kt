/*
 * Checks the start screen's help page and its dialogs (about, theme mode, privacy, reset, share
 * and rating) in the running app under Robolectric. Each test starts the app with AppDriver,
 * clicks what a user would click, and reads back the started intents, toasts, clipboard, stored
 * preferences and database file. The activity's MainViewModel is fetched to flip the
 * update-available flag or to read the last sound, and atStart confirms that each dialog closed
 * back to the start destination.
 */
package com.lanteto.pirmi_maroc.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.database.DatabaseAccess
import app.database.DatabaseHelper
import app.nav.MainViewModel
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.ui.help.HelpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The store page's web address, which the share sheet, the rating sheet and the about page's
     * browser fallback all use.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.lanteto.pirmi_maroc"

    /**
     * ViewModelProvider on the activity returns the activity's own instance, so changes made here
     * reach its screens.
     */
    private fun model(driver: AppDriver) = ViewModelProvider(driver.activity)[MainViewModel::class.java]

    private fun atStart(driver: AppDriver) = assertEquals(R.id.startFragment, driver.navController.currentDestination!!.id)

    @Test
    fun helpShowsTheEntriesAndBackReturns() {
        val driver = AppDriver.start().click(R.id.ib_help)
        assertTrue(driver.fragment is HelpFragment)
        val entries = context.resources.getStringArray(R.array.help_list_txt)
        // The page shows every help entry, joined by a blank line.
        assertEquals(entries.joinToString("\n\n"), driver.view<TextView>(R.id.tv_content_help).text.toString())
        driver.click(R.id.ib_back)
        atStart(driver)
        // The back button also asks the activity, through the shared view model, to play the back
        // sound.
        assertEquals("SOUND_TYPE_BACK", model(driver).sound.value)
        // System back goes the same way.
        driver.click(R.id.ib_help)
        // A dispatcher back press, followed by idle so the navigation it queues completes.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        atStart(driver)
    }

    @Test
    fun aboutShowsTheVersionAndTheFlaggedUpdateOpensTheStore() {
        val driver = AppDriver.start().click(R.id.ib_about)
        val version = driver.view<TextView>(R.id.tv_version)
        assertEquals("Version 21.09.06", version.text.toString())
        // Without the update flag, the version text is not clickable.
        assertFalse(version.hasOnClickListeners())
        model(driver).setUpdateAvailable(true)
        driver.idle()
        assertEquals("Version 21.09.06\n(update available)", version.text.toString())
        // single() fails unless exactly one colour span exists, so only one part of the text is
        // red.
        val red = (version.text as Spanned).getSpans(0, version.text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, red.foregroundColor)
        assertEquals("(update available)", version.text.subSequence((version.text as Spanned).getSpanStart(red), version.text.length).toString())
        driver.click(version)
        // By default Robolectric does not check that any activity can take an intent, so the
        // market link is started as it is.
        assertEquals("market://details?id=com.lanteto.pirmi_maroc", shadowOf(driver.activity).nextStartedActivity.dataString)
    }

    @Test
    fun aboutFallsBackToTheWebPageAndDropsTheLinkWhenNoUpdate() {
        // No app takes the market link, a browser takes the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Only the web page intent resolves, to this made-up browser; the market intent resolves
        // to nothing.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser)
        val driver = AppDriver.start().click(R.id.ib_about)
        val version = driver.view<TextView>(R.id.tv_version)
        model(driver).setUpdateAvailable(true)
        driver.idle().click(version)
        // The about page fell back from the market link to the web address.
        assertEquals(store, shadowOf(driver.activity).nextStartedActivity.dataString)
        // Clearing the flag must undo everything it set: the extra line, the click listener and
        // any running animation.
        model(driver).setUpdateAvailable(false)
        driver.idle()
        assertEquals("Version 21.09.06", version.text.toString())
        assertFalse(version.hasOnClickListeners())
        assertNull(version.animation)
    }

    @Test
    fun withNoAppForLinksTheDialogsOpenNothingAndClose() {
        // Activity checks are on and nothing is registered, so every view intent fails to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val driver = AppDriver.start()
        // Confirm still closes the privacy and rating sheets even though no link can open.
        driver.click(R.id.ib_privacy).click(R.id.btn_confirm)
        atStart(driver)
        driver.click(R.id.fab).click(R.id.btn_confirm)
        atStart(driver)
        driver.click(R.id.ib_about)
        model(driver).setUpdateAvailable(true)
        driver.idle().click(R.id.tv_version)
        assertNull(shadowOf(driver.activity).nextStartedActivity)
    }

    @Test
    fun modeChecksTheStoredModeAndTheChosenOneHoldsAfterTheRestart() {
        // Stored before start, so the sheet must read it when it opens.
        AppPreferences(context).setThemeMode("MODE_LIGHT")
        val driver = AppDriver.start().click(R.id.ib_mode)
        assertEquals(R.id.rb_mode_light, driver.view<RadioGroup>(R.id.rg_change_mode).checkedRadioButtonId)
        // Only the radio choice changes here; nothing is saved until confirm.
        driver.view<RadioButton>(R.id.rb_mode_dark).performClick()
        driver.click(R.id.btn_confirm)
        assertEquals("MODE_DARK", AppPreferences(context).getThemeMode())
        // Confirm saves the mode, finishes the activity and starts SplashActivity without
        // animation, so the new theme is applied on a fresh launch.
        assertTrue(driver.activity.isFinishing)
        val restart = shadowOf(driver.activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0)
        // Passing the restart intent keeps the existing singletons, as a restart within the same
        // process would.
        val restarted = AppDriver.start(restart)
        // Both the global night mode and the new activity's configuration are dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun privacyOpensThePolicyPage() {
        val driver = AppDriver.start().click(R.id.ib_privacy).click(R.id.btn_confirm)
        val intent = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(context.getString(R.string.app_url_privacy), intent.dataString)
        atStart(driver)
    }

    @Test
    fun resetDeletesTheDataAndSettingsAndRestarts() {
        val driver = AppDriver.start()
        val access = DatabaseAccess.getInstance(context)
        // Marks one lesson as favorite so the test can see the reset drop it; exactly one favorite
        // exists before the reset.
        val lesson = access.getQuestionsByLesson(access.getLessonCategories()[0])[0]
        lesson.favorite = 1
        access.updateLessonFavorite(lesson)
        assertEquals(1, access.getFavoriteQuestions().size)
        // A non-default mode, which the reset must clear back to MODE_AUTO.
        AppPreferences(context).setThemeMode("MODE_LIGHT")
        driver.click(R.id.ib_repeat).click(R.id.btn_confirm)
        assertEquals(context.getString(R.string.reset_msg_the_application_was_successfully_reset), ShadowToast.getTextOfLatestToast())
        assertEquals("MODE_AUTO", AppPreferences(context).getThemeMode())
        // Reset deletes the database file and clears the settings, then finishes so the app can
        // restart.
        assertFalse(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists())
        assertTrue(driver.activity.isFinishing)
        // After the restart, the file exists again and the earlier favorite is gone.
        AppDriver.start(shadowOf(driver.activity).nextStartedActivity)
        assertTrue(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists())
        assertEquals(0, access.getFavoriteQuestions().size)
    }

    @Test
    fun failedResetShowsTheErrorAndKeepsTheSettings() {
        val driver = AppDriver.start()
        AppPreferences(context).setThemeMode("MODE_LIGHT")
        // Without a database file there is nothing to delete, so the delete fails.
        context.getDatabasePath(DatabaseHelper.DATABASE_NAME).delete()
        driver.click(R.id.ib_repeat).click(R.id.btn_confirm)
        assertEquals(context.getString(R.string.reset_msg_error), ShadowToast.getTextOfLatestToast())
        assertEquals("MODE_LIGHT", AppPreferences(context).getThemeMode())
        assertFalse(driver.activity.isFinishing)
        assertNull(shadowOf(driver.activity).nextStartedActivity)
        atStart(driver)
    }

    @Test
    fun shareCopiesTheStoreLink() {
        val driver = AppDriver.start().click(R.id.ib_share).click(R.id.btn_confirm)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(store, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(R.string.share_msg_link_copy_successfully), ShadowToast.getTextOfLatestToast())
        atStart(driver)
    }

    @Test
    fun exitClosesEachSheetWithoutActing() {
        val driver = AppDriver.start()
        // Each sheet's exit button closes it with no intent started, no finish and no database
        // change.
        for (button in listOf(R.id.ib_mode, R.id.ib_privacy, R.id.ib_repeat, R.id.ib_share, R.id.fab)) {
            driver.click(button).click(R.id.btn_exit)
            atStart(driver)
        }
        assertNull(shadowOf(driver.activity).nextStartedActivity)
        assertFalse(driver.activity.isFinishing)
        assertTrue(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists())
    }

    /** The colour the star's drawable paints, as the screen shows it. */
    private fun colour(star: ImageButton): Int {
        // Draws the drawable alone into a small bitmap and samples an inner pixel, so the result
        // is the colour the drawable paints.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        star.drawable.setBounds(0, 0, 4, 4)
        star.drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(2, 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun voteLightsTheStarsUpToTheChosenOneAndOpensTheStore() {
        val driver = AppDriver.start().click(R.id.fab)
        val stars = listOf(R.id.ib_star1, R.id.ib_star2, R.id.ib_star3, R.id.ib_star4, R.id.ib_star5)
            .map { driver.view<ImageButton>(it) }
        val labels = listOf(R.string.rateme_action_very_bad, R.string.rateme_action_not_good,
            R.string.rateme_action_quite_ok, R.string.rateme_action_very_good, R.string.rateme_action_excellent)
        val lit = context.getColor(R.color.dialog_icon_color)
        val unlit = context.getColor(R.color.dialog_icon_disabled_color)
        val result = driver.view<TextView>(R.id.tv_result)
        assertEquals(context.getString(R.string.rateme_txt_google), driver.view<TextView>(R.id.tv_message).text.toString())
        // Before any click, all five stars are lit and the label reads excellent.
        assertEquals(List(5) { lit }, stars.map { colour(it) })
        assertEquals(context.getString(R.string.rateme_action_excellent), result.text.toString())
        // Clicking star n lights stars 0 to n and dims the rest; for example, index 2 gives lit,
        // lit, lit, unlit, unlit with the quite-ok label.
        for (chosen in 0..4) {
            driver.click(stars[chosen])
            assertEquals(List(5) { if (it <= chosen) lit else unlit }, stars.map { colour(it) })
            assertEquals(context.getString(labels[chosen]), result.text.toString())
        }
        // Confirm opens the store page at its web address, not the market link, and closes the
        // sheet.
        driver.click(R.id.btn_confirm)
        assertEquals(store, shadowOf(driver.activity).nextStartedActivity.dataString)
        atStart(driver)
    }
}
