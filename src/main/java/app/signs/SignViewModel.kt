/*
 * Keeps sign categories, the signs of a chosen category, a chosen sign and a loading flag as
 * LiveData for the UI. On creation it sets loading to true and launches a coroutine on the main
 * dispatcher. That coroutine waits one second, reads the categories on the IO dispatcher,
 * publishes them and clears loading. The job behind that scope is cancelled in onCleared, so a
 * pending load is dropped.
 */
package app.signs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.*
import model.Sign
import model.SignCategory
import repository.SignRepository

class SignViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SignRepository(application)

    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private var loading = MutableLiveData<Boolean>()
    private var categories = MutableLiveData<List<SignCategory>>()
    private var signs = MutableLiveData<List<Sign>>()
    private var selectedCategory = MutableLiveData<SignCategory>()
    private var selectedSign = MutableLiveData<Sign>()

    init {
        loading.value = true
        coroutineScope.launch {
            categories.value = listCategory()
            loading.value = false
        }
    }

    private suspend fun listCategory(): List<SignCategory> {
        return withContext(Dispatchers.IO) {
            delay(1000)
            return@withContext repository.getCategories()
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun getSelectedCategory(): LiveData<SignCategory> = selectedCategory

    fun getCategories(): LiveData<List<SignCategory>> = categories

    fun getSigns(): LiveData<List<Sign>> = signs

    fun getLoading(): LiveData<Boolean> = loading

    fun getSelectedSign(): LiveData<Sign> = selectedSign

    fun selectCategory(category: SignCategory) {
        selectedCategory.value = category
        // The lookup runs on the calling thread, after the new category has been published.
        signs.value = repository.getSignsByCategory(category)
    }

    fun selectSign(sign: Sign) {
        // Only records the chosen sign; signs and selectedCategory stay as they were.
        selectedSign.value = sign
    }
}
