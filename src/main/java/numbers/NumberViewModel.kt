/*
 * Loads the list of numbers once, when the view model is created, and exposes it as LiveData
 * together with a loading flag. The init block launches a coroutine on the main dispatcher under
 * job. The query runs on the IO dispatcher, and both values are set back on the main thread.
 * Cancelling job in onCleared stops a load that is still running, so no value is set after the
 * screen is gone.
 */
package numbers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Number

class NumberViewModel(application: Application) : AndroidViewModel(application) {

    private val databaseAccess = DatabaseAccess.getInstance(application)

    private var job = Job()

    private val scope = CoroutineScope(Dispatchers.Main + job)

    private var _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private var _items = MutableLiveData<List<Number>>()
    val items: LiveData<List<Number>>
        get() = _items

    init {
        // Stays true until the numbers have been set.
        _loading.value = true
        scope.launch {
            _items.value = listNumbers()
            _loading.value = false
        }
    }

    private suspend fun listNumbers(): List<Number> =
        withContext(Dispatchers.IO) {
            // Keeps the loading state for at least one second, even when the query returns at
            // once.
            delay(1000)
            databaseAccess.getNumbers()
        }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
