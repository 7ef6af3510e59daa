package app.loading

import androidx.lifecycle.MutableLiveData
import app.contracts.MaintainRepository
import app.contracts.TokenRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

class LoadingViewModel(
    val maintainRepository: MaintainRepository,
    val tokenRepo: TokenRepository,
    val baseSchedulerProvider: SchedulerProvider,
) : BaseViewModel() {

    /**
     * SuccessHandler sets this true and ErrorHandler sets it false. It is unset until one of them
     * runs.
     */
    val loadingResult = MutableLiveData<Boolean>()

    /** The result of the last maintenance check, as the maintenance screen reads it. */
    val loading4: MutableLiveData<Boolean> get() = loadingResult

    val ioScheduler get() = baseSchedulerProvider.ioScheduler()

    val mainScheduler get() = baseSchedulerProvider.mainThreadScheduler()

    /** The maintenance checks running; disposed when the view model is cleared. */
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
