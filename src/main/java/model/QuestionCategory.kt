package model

data class QuestionCategory(
    val id: Int,
    val title: String?,
    val type: Int,
    var succeed: Int,
    var actif: Int,
    val index: Int,
)
