/*
 * Holds one sign with its category object and a title, content and image that may be null.
 */
package model

data class Sign(val id: Int, val category: SignCategory, val title: String?, val content: String?, val image: String?)
