package repository

import android.content.Context
import app.database.DatabaseAccess
import model.Rule
import model.RuleCategory

/**
 * The rule screens' access to the database: each call runs one DatabaseAccess query.
 */
class RuleRepository(context: Context) {
    private val databaseAccess = DatabaseAccess.getInstance(context)

    fun getCategories(): List<RuleCategory> = databaseAccess.getRuleCategories()

    fun getRulesByCategory(category: RuleCategory): List<Rule> = databaseAccess.getRulesByCategory(category)
}
