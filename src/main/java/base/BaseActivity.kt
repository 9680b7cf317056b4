package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The parent of the app's main activity. */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode dialog restarts from SplashActivity in the same process, where Initializer.install
        // does not run again: the stored mode is applied here, before the delegate reads it.
        Initializer.applyThemeMode(this)
        super.onCreate(savedInstanceState)
    }
}
