/*
 * Base view model that owns a CompositeDisposable, cleared in onCleared, and exposes LiveData
 * fields for loading state, errors and dialog events that fragments observe.
 */
package app.sms2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()


    val apiErrors = SingleLiveEvent<Throwable>()
    val errors = SingleLiveEvent<Throwable>()

    val errorCode = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()

    val showDialogEvents = SingleLiveEvent<Boolean>()

    val dismissEvents = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        disposables.clear()
    }

    fun launchJob(job: () -> Disposable) {
        disposables.add(job())
    }

    /**
     * Same as launchJob: the job starts now and its subscription ends in onCleared.
     */
    fun addDisposable(job: () -> Disposable) {
        disposables.add(job())
    }

    /**
     * Null arguments are skipped, so the earlier code or message stays; because it uses postValue,
     * this can be called from a background thread.
     */
    fun postErrorResult(code: Int?, message: String?) {
        code?.let { errorCode.postValue(it) }
        message?.let { errorMessage.postValue(it) }
    }


}
