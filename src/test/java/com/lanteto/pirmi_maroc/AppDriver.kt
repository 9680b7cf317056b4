package com.lanteto.pirmi_maroc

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

    /** Runs the main thread's queue, then waits (up to 5 s) until the condition holds. */
    fun idle(condition: () -> Boolean = { true }): AppDriver {
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return this
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline)
        throw AssertionError("condition not met in 5 s")
    }

    companion object {
        /** Launches SplashActivity, which copies the database and opens MainActivity. */
        fun start(): AppDriver {
            forgetStatics()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val intent = shadowOf(splash).nextStartedActivity
            val driver = AppDriver(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
            return driver.idle()
        }

        /**
         * Tests share one class loader, so statics that keep the first test's Application (the
         * view model factory's, the database accessor's) are dropped, as a new process would.
         */
        private fun forgetStatics() {
            for ((owner, name) in listOf(ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance",
                    DatabaseAccess::class.java to "instance")) {
                owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }
    }
}
