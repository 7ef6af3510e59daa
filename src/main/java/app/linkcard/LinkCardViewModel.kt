package app.linkcard

import androidx.lifecycle.j0_2
import androidx.lifecycle.j
import app.config.AppSettings
import app.contracts.ActivationRepository2
import app.contracts.TokenRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.Token
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import navigation.flow.LinkCardStep

class LinkCardViewModel(
    val tokenRepo: TokenRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val linkCardRepository: ActivationRepository2
) : BaseViewModel() {

    val navigationEvent = j0_2<String>()
    var cardNumber = ""
    var cardHolderName = ""
    var cardInfo: CardInfoModel = CardInfoModel()
    val activationResult = j0_2<IssueActivationResponseModel>()

    /** The toolbar's title and type (MainToolbar.setTypeToolBar) the current step asks for. */
    val title = j0_2<String>()
    val toolbarType = j0_2<Int>()

    /** The card's product code (ProductCode), as LinkCardActivity names cardNumber. */
    var cardType: String
        get() = cardNumber
        set(value) { cardNumber = value }

    /** The card's design code (CardProduct), as LinkCardActivity names cardHolderName. */
    var cardDesignCode: String
        get() = cardHolderName
        set(value) { cardHolderName = value }

    fun updateTitle(type: Int, text: String) {
        toolbarType.j(type)
        title.j(text)
    }

    /** The tutorial's name for updateTitle. */
    fun postErrorResult(serviceCode: Int, serviceName: String) = updateTitle(serviceCode, serviceName)

    /** Starts the request (ActivationRequest); its subscription ends with this view model. */
    fun activate(request: () -> Any?) {
        launchJob { request() as Disposable }
    }

    fun navigate(linkCardNav: LinkCardStep) {

        // Only the MAIN step saves and clears the session token; other steps just emit navigation.
        if (linkCardNav == LinkCardStep.MAIN) {
            // Persist the pending session token, then clear it.
            tokenRepo.saveToken(Token(accessToken = AppSettings.sessionToken))
            // Because it is cleared here, a later MAIN step saves a Token with a null session
            // token.
            AppSettings.sessionToken = null
        }

        // The event carries the enum name as a String.
        navigationEvent.j(linkCardNav.name)
    }
}
