package model

data class LessonCategory(val id: Int, val title: String?)
