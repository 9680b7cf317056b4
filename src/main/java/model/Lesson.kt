package model

data class Lesson(
    val id: Int,
    val category: LessonCategory,
    val explanation: String?,
    val question: String?,
    val answer1: Int,
    val answer2: Int,
    val answer3: Int,
    val image: String?,
    var favorite: Int,
    val position: Int,
)
