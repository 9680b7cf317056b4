/*
 * Holds one rule category: its id and a title that may be null.
 */
package model

data class RuleCategory(val id: Int, val title: String?)
