package app.loading

import androidx.lifecycle.MutableLiveData
import app.contracts.MaintainRepository
import app.contracts.TokenRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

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
}
