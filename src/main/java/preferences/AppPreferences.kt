package preferences

import android.content.Context

/**
 * The app's one settings store: sound, theme mode and the last opened category of each section
 * (one id, written by whichever section was opened last).
 */
class AppPreferences(context: Context) {
    private val store = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun isMuted(): Boolean = store.getBoolean(KEY_MUTED, false)

    fun setMuted(muted: Boolean) = store.edit().putBoolean(KEY_MUTED, muted).apply()

    /** "MODE_LIGHT", "MODE_DARK" or "MODE_AUTO". */
    fun getThemeMode(): String = store.getString(KEY_THEME_MODE, "MODE_AUTO") ?: "MODE_AUTO"

    fun setThemeMode(mode: String) = store.edit().putString(KEY_THEME_MODE, mode).apply()

    fun getCurrentCategoryId(): Int = store.getInt(KEY_CATEGORY_ID, -1)

    fun setCategoryId(id: Int) = store.edit().putInt(KEY_CATEGORY_ID, id).apply()

    /** Clears every setting. */
    fun reset() = store.edit().clear().apply()

    private companion object {
        const val KEY_MUTED = "muted"
        const val KEY_THEME_MODE = "theme_mode"
        const val KEY_CATEGORY_ID = "category_id"
    }
}
