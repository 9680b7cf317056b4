/*
 * Holds one sign category: its id and a title and image that may be null.
 */
package model

data class SignCategory(val id: Int, val title: String?, val image: String?)
