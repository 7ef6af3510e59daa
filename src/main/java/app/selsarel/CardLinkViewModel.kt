package app.selsarel

import androidx.lifecycle.j0_2
import app.config.AppSettings
import app.contracts.ActivationRepository2
import app.contracts.SessionContract
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.ConfirmCVVModel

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
}
