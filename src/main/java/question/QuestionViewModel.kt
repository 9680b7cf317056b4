/*
 * Holds the quiz state shared by the category grid and the question screens: the category list,
 * the chosen category, its questions and the question on screen, each as LiveData. The list is
 * read on the IO dispatcher once, at creation. Later reads and all writes run on the calling
 * thread and set values directly, so callers must be on the main thread. onCleared cancels the
 * first load if it is still running.
 */
package question

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseAccess
import kotlinx.coroutines.*
import model.Question
import model.QuestionCategory

class QuestionViewModel(application: Application) : AndroidViewModel(application) {

    private val database = DatabaseAccess.getInstance(application)

    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private var categories = MutableLiveData<List<QuestionCategory>>()
    private var category = MutableLiveData<QuestionCategory>()
    private var questions = MutableLiveData<List<Question>>()
    private var currentQuestion = MutableLiveData<Question>()

    init {
        // Until this load finishes, categories has no value, so observers are not called at all
        // rather than given an empty list.
        coroutineScope.launch {
            categories.value = withContext(Dispatchers.IO) { database.getQuestionCategories() }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun getCategories(): LiveData<List<QuestionCategory>> = categories

    fun getCategoryLiveData(): LiveData<QuestionCategory> = category

    fun getQuestionsLiveData(): LiveData<List<Question>> = questions

    fun getCurrentQuestionLiveData(): LiveData<Question> = currentQuestion

    fun selectCategory(questionCategory: QuestionCategory) {
        category.value = questionCategory
        // Main thread, like the other view models' item queries.
        questions.value = database.getQuestionsByCategory(questionCategory)
    }

    fun setCurrentQuestion(question: Question) {
        currentQuestion.value = question
    }

    /**
     * Writes the question's state without touching any LiveData, so observers of questions are not
     * told of the change.
     */
    fun updateQuestion(question: Question): Int = database.updateQuestionPass(question)

    /** Saves the category's completed flag and progress; the grid reads the stored rows again. */
    fun updateCategory(questionCategory: QuestionCategory): Int {
        val result = database.updateQuestionCategory(questionCategory)
        categories.value = database.getQuestionCategories()
        return result
    }

    /** Saves the cleared category and marks its questions unused again. */
    fun resetCategory(questionCategory: QuestionCategory): Int {
        val result = database.updateQuestionCategory(questionCategory)
        // Runs after the category write and before the re-read, so the grid sees both changes; the
        // return value is the category write's result only.
        database.resetQuestionPass(questionCategory)
        categories.value = database.getQuestionCategories()
        return result
    }
}
