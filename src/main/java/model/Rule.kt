/*
 * Holds one rule: its id and a title and content that may be null.
 */
package model

data class Rule(val id: Int, val title: String?, val content: String?)
