package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.IOException

/**
 * Opens the database packaged in the assets, which the splash screen copies to the app's
 * database folder on the first start.
 */
class DatabaseHelper(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    fun isDatabaseCreated(): Boolean = context.getDatabasePath(DATABASE_NAME).exists()

    /** Copies the packaged database; false when the copy fails. */
    fun copyDatabase(): Boolean {
        val target = context.getDatabasePath(DATABASE_NAME)
        return try {
            target.parentFile?.mkdirs()
            context.assets.open(DATABASE_NAME).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            target.delete()
            false
        }
    }

    // The tables come with the packaged database.
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val DATABASE_NAME = "db_permi_20210129_v6.db"
        private const val DATABASE_VERSION = 1
    }
}
