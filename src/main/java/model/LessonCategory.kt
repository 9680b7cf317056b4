/*
 * Holds one lesson category: its id and a name that may be null.
 */
package model

data class LessonCategory(val id: Int, val name: String?)
