package base

import androidx.appcompat.app.AppCompatActivity

/** The parent of the app's main activity. */
open class BaseActivity : AppCompatActivity()
