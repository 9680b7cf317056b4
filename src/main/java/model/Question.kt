package model

data class Question(
    val id: Int,
    val question: String?,
    val explanation: String?,
    val answer1: Int,
    val answer2: Int,
    val answer3: Int,
    val choice1: String?,
    val choice2: String?,
    val choice3: String?,
    val choice4: String?,
    val image: String?,
    var pass: Int,
    val position: Int,
)
