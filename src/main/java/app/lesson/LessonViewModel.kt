/*
 * Holds UI state for lesson categories, the lessons of the chosen category, favorite lessons and
 * the selected lesson. Categories load asynchronously on the main scope with the repository work
 * on IO, while favorites are read at once during construction. Selecting a category loads its
 * lessons. A successful update replaces the edited entry in the shown list and reloads the
 * favorites.
 */
package app.lesson

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.Lesson
import model.LessonCategory
import app.repository.LessonRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = LessonRepository(application)

    private var job = Job()

    /**
     * Uses the main dispatcher so LiveData values can be set directly after withContext returns.
     * It is tied to job so it is cancelled in onCleared.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private var _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private var _categories = MutableLiveData<List<LessonCategory>>()
    val categories: LiveData<List<LessonCategory>>
        get() = _categories

    private var _lessons = MutableLiveData<List<Lesson>>()
    val lessons: LiveData<List<Lesson>>
        get() = _lessons

    private var _favoriteLessons = MutableLiveData<List<Lesson>>()
    val favoriteLessons: LiveData<List<Lesson>>
        get() = _favoriteLessons

    private var _selectedCategory = MutableLiveData<LessonCategory>()
    val selectedCategory: LiveData<LessonCategory>
        get() = _selectedCategory

    private var _selectedLesson = MutableLiveData<Lesson>()
    val selectedLesson: LiveData<Lesson>
        get() = _selectedLesson

    init {
        _loading.value = true
        scope.launch {
            _categories.value = listCategory()
            _loading.value = false
        }
        // Runs synchronously in init, outside the coroutine, so favoriteLessons is set before
        // categories arrive.
        _favoriteLessons.value = repository.getFavoriteLessons()
    }

    /**
     * The IO dispatcher keeps the one-second delay and the repository read off the main thread.
     */
    private suspend fun listCategory(): List<LessonCategory> =
        withContext(Dispatchers.IO) {
            delay(1000)
            repository.getCategories()
        }

    fun selectCategory(category: LessonCategory) {
        _selectedCategory.value = category
        _lessons.value = repository.getLessonsByCategory(category)
    }

    /**
     * Returns the repository's update result unchanged, and only a positive result changes any
     * LiveData. index must be the lesson's position in the current lessons list; in a 4-item list,
     * index 4 makes set throw IndexOutOfBoundsException.
     */
    fun updateLesson(index: Int, lesson: Lesson): Int {
        return repository.updateLesson(lesson).also {
            if (it > 0) {
                if (_lessons.value != null) {
                    // A new list is set rather than the old one edited, so observers receive a
                    // fresh value. If no category was selected, lessons stays null and only
                    // favoriteLessons is refreshed.
                    _lessons.value = _lessons.value!!.toMutableList().also { lessonList ->
                        lessonList[index] = lesson
                    }
                }
                // Favorites are re-read from the repository instead of patched in place, so they
                // reflect the stored state after the update.
                _favoriteLessons.value = repository.getFavoriteLessons()
            }
        }
    }

    /**
     * Only records the selection; nothing is loaded from the repository.
     */
    fun selectLesson(lesson: Lesson) {
        this._selectedLesson.value = lesson
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

}
