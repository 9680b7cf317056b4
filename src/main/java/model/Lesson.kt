/*
 * Holds one lesson with its category object; only favorite can change after construction.
 */
package model

data class Lesson(
    val id: Int,
    val category: LessonCategory,
    val explanation: String?,
    val question: String?,
    val firstAnswer: Int,
    val secondAnswer: Int?,
    val thirdAnswer: Int?,
    val image: String?,
    var favorite: Int,
    val number: Int,
)
