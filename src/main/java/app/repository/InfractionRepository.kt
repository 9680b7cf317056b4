/*
 * A thin layer between callers and the database: the DatabaseAccess instance is fetched once per
 * repository, and each method forwards straight to it without caching or filtering.
 */
package app.repository

import android.app.Application
import app.database.DatabaseAccess
import model.Infraction
import model.InfractionCategory

/**
 * Reads infraction categories and their infractions through DatabaseAccess.
 */
class InfractionRepository(application: Application) {

    private val databaseAccess = DatabaseAccess.getInstance(application)

    fun getCategories(): List<InfractionCategory> = databaseAccess.getInfractionCategories()

    fun getInfractions(category: InfractionCategory): List<Infraction> =
        databaseAccess.getInfractionsByCategory(category)
}
