package app.repository

import android.app.Application
import app.database.DatabaseAccess
import model.Lesson
import model.LessonCategory

/**
 * Lessons and their categories, read from and written to the packaged database through
 * DatabaseAccess.
 */
class LessonRepository(application: Application) {

    private val database = DatabaseAccess.getInstance(application)

    fun getCategories(): List<LessonCategory> = database.getLessonCategories()

    /** The favourite lessons of every category. */
    fun getFavoriteLessons(): List<Lesson> = database.getFavoriteQuestions()

    fun getLessonsByCategory(category: LessonCategory): List<Lesson> =
        database.getQuestionsByLesson(category)

    /** Stores the lesson's favourite flag; returns the number of rows changed. */
    fun updateLesson(lesson: Lesson): Int = database.updateLessonFavorite(lesson)
}
