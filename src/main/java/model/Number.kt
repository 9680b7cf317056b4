/*
 * Holds one number entry: its id, content text that may be null, and the number itself.
 */
package model

data class Number(val id: Int, val content: String?, val number: Int)
