package ig

import app.contracts.AuthRepository
import app.contracts.CardRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

/**
 * Holds the repositories and scheduler that SettingCardLoader uses, together with the events it
 * fills once both of its requests succeed.
 */
class SettingCardViewModel(
    val unoRepository: CardRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val authenticationRepository: AuthRepository
) : BaseViewModel() {

    val activeUnoInfo = SingleLiveEvent<InformationActiveUnoResponseModel>()
    /**
     * SettingCardLoader posts this only when the status result is non-null.
     */
    val issueOrActivateResult = SingleLiveEvent<IssueOrActivateResponseModel>()
    /**
     * Starts as false.
     */
    var isLoaded = false
}
