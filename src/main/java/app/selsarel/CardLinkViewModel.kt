package app.selsarel

import app.config.AppSettings
import app.contracts.ActivationRepository2
import app.contracts.SessionContract
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.ConfirmCVVModel
import androidx.lifecycle.j0_2

class CardLinkViewModel(
    val baseSchedulerProvider: SchedulerProvider,
    val linkCardRepository: ActivationRepository2,
    val userRepository: SessionContract
) : BaseViewModel() {

    val confirmCvvResult = j0_2<ConfirmCVVModel>()

    init {
        // Seeds the shared failure counter from the stored count. A null count starts it at 0,
        // which sets the five-failure threshold used on click.
        AppSettings.retryCount = userRepository.getCount() ?: 0
    }

    /**
     * Asks the server for the card behind uno, encrypted with the stored key. The screen decrypts
     * the result and compares its security code with the one the user typed.
     */
    fun confirmCvv(uno: String, cvv: String) {
        launchJob {
            linkCardRepository.requestLinkCard(uno, AppSettings.keyAndSalt?.second ?: "")
                .subscribeAndObserveSingle(baseSchedulerProvider)
                .bindLiveData(loading)
                .subscribeSingle({ apiErrors.value = it }, { confirmCvvResult.value = it })
        }
    }
}
