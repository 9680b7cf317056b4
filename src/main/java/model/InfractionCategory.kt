/*
 * Holds one infraction category: its id and a title and content that may be null.
 */
package model

data class InfractionCategory(val id: Int, val title: String?, val content: String?)
