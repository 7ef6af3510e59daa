/*
 * Holds the state of the card activation flow that its screens share through one activity-scoped
 * instance. confirmActivation builds a lazy Single that runs only once a caller subscribes. It
 * ties the loading state to the request and raises issueCardSignal when the response carries an
 * issued card. Navigation is signalled as a step name through activeNavSignal.
 */
package app.card_activation

import androidx.lifecycle.MutableLiveData
import app.config.AppSettings
import app.contracts.ActivationRepository
import app.contracts.SessionContract
import app.event.SingleLiveEvent
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import navigation.flow.TaskFlowStep
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.Single
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel

class CardActivationViewModel(
    val cardActivationRepository: ActivationRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val userRepository: SessionContract
) : BaseViewModel() {

    var uno = ""
    var activationCode = ""
    var cardName = ""
    /**
     * This is the success screen's fallback card type when no confirmation result is present.
     */
    var cardType = ""
    var pendingActivation = false

    /**
     * Carries the TaskFlowStep name as a String, not the enum itself.
     */
    val activeNavSignal = SingleLiveEvent<String>()
    val infoConfirmResult = MutableLiveData<InfoConfirmActivationResponseModel>()
    val issueCardSignal = SingleLiveEvent<UltraCardModel>()

    fun confirmActivation(
        uno: String,
        activationCode: String
    ): Single<InfoConfirmActivationResponseModel> {
        val keyST = AppSettings.keyAndSalt
        // The second element of keyAndSalt is sent, or an empty string when the settings hold
        // none.
        return cardActivationRepository.confirmActivation(uno, activationCode, keyST?.second ?: "")
            .subscribeAndObserveSingle(baseSchedulerProvider)
            .bindLiveData(loading)
            .map {
                // This is a side effect only: a non-null issued card is published, and the
                // response passes through unchanged.
                val issueCard = it.issueCard
                if (issueCard != null) {
                    issueCardSignal.value = issueCard
                }
                return@map it
            }
    }

    fun postActiveNav(activeNav: TaskFlowStep) {
        activeNavSignal.value = activeNav.name
    }
}
