package com.lanteto.pirmi_maroc

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.database.DatabaseAccess
import com.lanteto.pirmi_maroc.ui.MainActivity
import com.lanteto.pirmi_maroc.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as a user would: starts it from the launcher activity, clicks views and waits
 * for the screens' background work.
 */
class AppDriver private constructor(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()

    private val host: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val navController: NavController get() = host.navController

    /** The fragment on top: the shown dialog, or else the current screen. */
    val fragment: Fragment get() = host.childFragmentManager.fragments.last()

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById<T>(id)
        ?: activity.findViewById(id)

    fun click(id: Int) = click(view<View>(id))

    fun click(view: View): AppDriver {
        assertTrue("view can be clicked", view.performClick())
        idle()
        return this
    }

    fun idle(condition: () -> Boolean = { true }): AppDriver {
        waitFor(condition)
        return this
    }

    companion object {
        /** Runs the main thread's queue, then waits (up to 5 s) until the condition holds. */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            } while (System.currentTimeMillis() < deadline)
            throw AssertionError("condition not met in 5 s")
        }

        /** Launches SplashActivity and waits until it opens MainActivity or shows the copy error. */
        fun splash(restart: Intent? = null): SplashActivity {
            val toasts = ShadowToast.shownToastCount()
            val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
            waitFor { splash.isFinishing || ShadowToast.shownToastCount() > toasts }
            return splash
        }

        /**
         * Launches SplashActivity, which copies the database and opens MainActivity; restart is the
         * intent a screen started SplashActivity with when the app restarts itself.
         */
        fun start(restart: Intent? = null): AppDriver {
            if (restart == null) {
                // A fresh start is a new process; the test JVM keeps an earlier test's DatabaseAccess
                // and AndroidViewModelFactory, bound to that test's application and files.
                DatabaseAccess::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
                ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            }
            val intent = shadowOf(splash(restart)).nextStartedActivity
            val driver = AppDriver(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
            return driver.idle()
        }
    }
}
