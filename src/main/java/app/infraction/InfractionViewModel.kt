/*
 * Holds UI state for infraction categories and their infractions, exposed as read-only LiveData.
 * Creation starts loading categories on the main dispatcher, with the one-second delay and the
 * repository call on the IO dispatcher, and sets loading to true before and false after. Picking a
 * category then loads its infractions.
 */
package app.infraction

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.Infraction
import model.InfractionCategory
import app.repository.InfractionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfractionViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = InfractionRepository(application)

    /**
     * Parent of every coroutine started through scope, so cancelling it in onCleared stops a
     * pending category load.
     */
    private var job = Job()

    private val scope = CoroutineScope(Dispatchers.Main + job)

    private var _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private var _categories = MutableLiveData<List<InfractionCategory>>()
    val categories: LiveData<List<InfractionCategory>>
        get() = _categories

    private var _infractions = MutableLiveData<List<Infraction>>()
    val infractions: LiveData<List<Infraction>>
        get() = _infractions

    private var _selectedCategory = MutableLiveData<InfractionCategory>()
    val selectedCategory: LiveData<InfractionCategory>
        get() = _selectedCategory

    init {
        _loading.value = true
        // The launch resumes on the main thread after listCategory returns, which lets the
        // LiveData values be set directly.
        scope.launch {
            _categories.value = listCategory()
            _loading.value = false
        }
    }

    private suspend fun listCategory(): List<InfractionCategory> =
        withContext(Dispatchers.IO) {
            delay(1000)
            repository.getCategories()
        }

    fun selectCategory(category: InfractionCategory) {
        _selectedCategory.value = category
        // Runs on the calling thread with no coroutine, and setting value needs the main thread,
        // so callers must invoke this from there.
        _infractions.value = repository.getInfractions(category)
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

}
