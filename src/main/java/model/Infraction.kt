/*
 * Holds one infraction: its id, text that may be null, and its point value.
 */
package model

data class Infraction(val id: Int, val content: String?, val point: Int)
