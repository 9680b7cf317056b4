package repository

import android.content.Context
import app.database.DatabaseAccess
import model.Sign
import model.SignCategory

/**
 * The sign screens' access to the database: each call runs one DatabaseAccess query.
 */
class SignRepository(context: Context) {
    private val databaseAccess = DatabaseAccess.getInstance(context)

    fun getCategories(): List<SignCategory> = databaseAccess.getSignCategories()

    fun getSignsByCategory(category: SignCategory): List<Sign> = databaseAccess.getSignsByCategory(category)
}
