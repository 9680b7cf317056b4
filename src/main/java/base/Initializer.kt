package base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.lanteto.pirmi_maroc.R
import preferences.AppPreferences

/** Start-up work run once from the application's attachBaseContext. */
object Initializer {
    @JvmStatic
    fun install(application: Application) {
        applyThemeMode(application)
        // Push notices are posted on this channel (Android 8 and later need it).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                application.getString(R.string.notification_channel_firebase_id),
                application.getString(R.string.notification_channel_firebase_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            application.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /** Applies the stored theme mode; BaseActivity runs it too, for restarts within the process. */
    @JvmStatic
    fun applyThemeMode(context: Context) {
        AppCompatDelegate.setDefaultNightMode(
            when (AppPreferences(context).getThemeMode()) {
                "MODE_LIGHT" -> AppCompatDelegate.MODE_NIGHT_NO
                "MODE_DARK" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
