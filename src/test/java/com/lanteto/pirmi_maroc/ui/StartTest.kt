/*
 * Robolectric tests that drive the app's launch and start screen through AppDriver. They check
 * that the splash copies the database and opens MainActivity without blocking the main thread, and
 * that it shows a toast and stays on screen when the copy fails. They also check that
 * DatabaseAccess accepts calls from two threads and that each StartFragmentDirections action leads
 * to its expected destination. The sound tests check that players are created and released unless
 * the app is muted, either by the preference or by a silent ringer. Assertions read state from the
 * application context, the activity's MainViewModel and AppPreferences.
 */
package com.lanteto.pirmi_maroc.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.widget.ImageButton
import org.robolectric.RuntimeEnvironment
import app.database.DatabaseAccess
import app.database.DatabaseHelper
import app.nav.MainViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.ui.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import preferences.AppPreferences
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun launchCopiesTheDatabaseOnceAndOpensMain() {
        val db = context.getDatabasePath(DatabaseHelper.DATABASE_NAME)
        // The test needs a fresh environment with no database file yet, so the first launch is the
        // one that copies.
        assertFalse(db.exists())
        // The second launch finds the file already in place, so it checks that an existing copy
        // still leads to MainActivity and finishes the splash.
        for (start in 1..2) {
            val splash = AppDriver.splash()
            assertTrue(db.exists())
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun theCopyLeavesTheMainThreadFree() {
        // Every IO thread is busy, so the copy waits its turn while the splash shows.
        val busy = CountDownLatch(1)
        // Dispatchers.IO allows 64 threads or the core count, whichever is larger, so this many
        // coroutines blocked on the latch (for up to 2 seconds each) occupy the whole pool.
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) {
            GlobalScope.launch(Dispatchers.IO) { busy.await(2, TimeUnit.SECONDS) }
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash has not finished right after setup, which shows the copy did not run to
        // completion on the main thread.
        assertFalse(splash.isFinishing)
        // Releasing the latch frees the IO threads, so the queued copy can run and the splash can
        // then finish.
        busy.countDown()
        AppDriver.waitFor { splash.isFinishing }
        assertTrue(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists())
    }

    @Test
    fun databaseCallsFromTwoThreadsShareTheConnection() {
        AppDriver.start()
        val access = DatabaseAccess.getInstance(context)
        val failures = Collections.synchronizedList(mutableListOf<Throwable>())
        // Two threads each run 100 rounds of both queries. Failures go into a synchronized list
        // because both threads add to it.
        val threads = List(2) {
            Thread { repeat(100) { try { access.getNumbers(); access.getLessonCategories() } catch (e: Throwable) { failures.add(e) } } }
        }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        // Comparing the first failure with null makes a failing run print that exception in the
        // assertion message.
        assertEquals(null, failures.firstOrNull())
    }

    @Test
    fun failedCopyShowsTheErrorAndStays() {
        // A file where the database folder should be makes the copy fail.
        val folder = context.getDatabasePath(DatabaseHelper.DATABASE_NAME).parentFile!!
        // The folder is removed, then its parent is recreated so that writeText can place an empty
        // file at the folder's path.
        folder.deleteRecursively()
        folder.parentFile!!.mkdirs()
        folder.writeText("")
        val splash = AppDriver.splash()
        // On failure the error toast appears, no activity is started, and the splash is not
        // finished.
        assertEquals(context.getString(R.string.splash_msg_error_copying_db), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun startScreenButtonsHaveTheirDirectionsAndSoundToggles() {
        val driver = AppDriver.start()
        assertTrue(driver.fragment is StartFragment)
        val targets = mapOf(
            R.id.ib_about to R.id.aboutDialogFragment, R.id.ib_help to R.id.helpFragment,
            R.id.ib_infractions to R.id.infractionCategoriesFragment, R.id.ib_lessons to R.id.lessonCategoriesFragment,
            R.id.ib_mode to R.id.modeDialogFragment, R.id.ib_numbers to R.id.numbersFragment,
            R.id.ib_privacy to R.id.privacyDialogFragment, R.id.ib_questions to R.id.questionCategoriesFragment,
            R.id.ib_repeat to R.id.repeatDialogFragment, R.id.ib_rules to R.id.ruleCategoriesFragment,
            R.id.ib_share to R.id.shareDialogFragment, R.id.ib_signs to R.id.signCategoriesFragment,
            R.id.fab to R.id.voteDialogFragment)
        val start = driver.navController.currentDestination!!
        assertEquals(R.id.startFragment, start.id)
        // This loop only checks that a listener exists; where each button leads is checked through
        // the actions below.
        for ((button, target) in targets) {
            assertTrue(driver.view<android.view.View>(button).hasOnClickListeners())
        }
        val actions = listOf(app.nav.StartFragmentDirections.toAboutDialog(), app.nav.StartFragmentDirections.toHelp(),
            app.nav.StartFragmentDirections.toInfractionCategories(), app.nav.StartFragmentDirections.toLessonCategories(),
            app.nav.StartFragmentDirections.toModeDialog(), app.nav.StartFragmentDirections.toNumbers(),
            app.nav.StartFragmentDirections.toPrivacyDialog(), app.nav.StartFragmentDirections.toQuestionCategories(),
            app.nav.StartFragmentDirections.toRepeatDialog(), app.nav.StartFragmentDirections.toRuleCategories(),
            app.nav.StartFragmentDirections.toShareDialog(), app.nav.StartFragmentDirections.toSignCategories(),
            app.nav.StartFragmentDirections.toVoteDialog())
        // mapOf keeps insertion order, so the destination ids resolved from the start destination
        // must match the map's values one by one.
        assertEquals(targets.values.toList(), actions.map { start.getAction(it.actionId)!!.destinationId })

        val preferences = AppPreferences(context)
        val model = ViewModelProvider(driver.activity)[MainViewModel::class.java]
        // Counting starts at 11 when nothing is stored.
        val clicks = model.clicks.value ?: 11
        // Two clicks turn mute on and then off. Each click is counted, so the count rises by two
        // and the last sound is the click sound.
        driver.click(R.id.ib_sound)
        assertTrue(preferences.isMuted())
        assertTrue(driver.view<ImageButton>(R.id.ib_sound).isSelected)
        driver.click(R.id.ib_sound)
        assertFalse(preferences.isMuted())
        assertEquals(clicks + 2, model.clicks.value)
        assertEquals("SOUND_TYPE_CLICK", model.sound.value)
    }

    @Test
    fun soundEventsPlayUnlessMuted() {
        val started = mutableListOf<ShadowMediaPlayer>()
        // Every source reports a 100 ms duration so the players can be prepared, and each created
        // shadow is recorded in creation order.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow -> started.add(shadow) }
        val driver = AppDriver.start()
        // The run sound plays at the start.
        assertEquals(1, started.size)
        assertEquals(ShadowMediaPlayer.State.STARTED, started[0].state)
        val model = ViewModelProvider(driver.activity)[MainViewModel::class.java]
        model.setSound("SOUND_TYPE_BACK")
        // Setting a sound while unmuted creates a second player.
        assertEquals(2, started.size)
        // Each new sound releases the player before it, and leaving releases the last one.
        assertEquals(ShadowMediaPlayer.State.END, started[0].state)
        AppPreferences(context).setMuted(true)
        model.setSound("SOUND_TYPE_CLICK")
        // While muted, setting a sound creates no player.
        assertEquals(2, started.size)
        // Driving the activity through pause, stop and destroy releases the remaining player.
        driver.controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, started[1].state)
    }

    @Test
    fun silentRingerMutesTheApp() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The ringer is silenced before the app starts, so startup itself must store the muted
        // preference.
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        AppDriver.start()
        assertTrue(AppPreferences(context).isMuted())
    }
}
