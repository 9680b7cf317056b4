/*
 * Keeps rule categories, the rules of a chosen category and a loading flag as LiveData for the UI.
 * On creation it sets loading to true and launches a coroutine on the main dispatcher. That
 * coroutine waits one second, reads the categories on the IO dispatcher, publishes them and then
 * clears loading. Cancelling the shared job in onCleared drops that load if it is still pending.
 */
package app.rules

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.*
import model.Rule
import model.RuleCategory
import repository.RuleRepository

class RuleViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RuleRepository(application)

    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private var loading = MutableLiveData<Boolean>()
    private var categories = MutableLiveData<List<RuleCategory>>()
    private var rules = MutableLiveData<List<Rule>>()
    private var selectedCategory = MutableLiveData<RuleCategory>()

    init {
        loading.value = true
        coroutineScope.launch {
            categories.value = listCategory()
            loading.value = false
        }
    }

    private suspend fun listCategory(): List<RuleCategory> {
        return withContext(Dispatchers.IO) {
            delay(1000)
            return@withContext repository.getCategories()
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun getSelectedCategory(): LiveData<RuleCategory> = selectedCategory

    fun getCategories(): LiveData<List<RuleCategory>> = categories

    fun getRules(): LiveData<List<Rule>> = rules

    fun getLoading(): LiveData<Boolean> = loading

    fun selectCategory(category: RuleCategory) {
        selectedCategory.value = category
        // The repository lookup runs on the calling thread, and selectedCategory is set first, so
        // observers see the new category before its rules.
        rules.value = repository.getRulesByCategory(category)
    }
}
