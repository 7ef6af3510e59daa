/*
 * Holds the renew screen's state and the results the lambdas in this package post into it.
 * RalmeVikInfoLambda fills ralmeVikInfoEvent and VirtualCardUpdateLambda fills
 * virtualCardUpdateEvent. RalmeVikLoadLambda replaces selectedCard and posts renewSuccessEvent.
 */
package app.evdetec

import app.contracts.TelsaVoRepository
import app.contracts.RalmeVikRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

/**
 * Holds the renew flow's state. The events are SingleLiveEvents, and the three public vals are
 * read directly by RalmeVikLoadLambda.
 */
class RalmeVikViewModel(
    val ralmeVikRepository: RalmeVikRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val telsaVoRepository: TelsaVoRepository
) : BaseViewModel() {
    var isRenewing = false
    var selectedCardInfo: CardInfoModel? = null
    var previousCardInfo: CardInfoModel? = null
    val cardIdEvent = SingleLiveEvent<String>()
    val ralmeVikInfoEvent = SingleLiveEvent<InforRalmeVikModel>()
    val virtualCardUpdateEvent = SingleLiveEvent<UpdateCardVirtualResponseModel>()
    /**
     * Starts as a default UltraCardModel, so it is never null. RalmeVikLoadLambda replaces it
     * after a successful issuance.
     */
    var selectedCard: UltraCardModel = UltraCardModel()
    val renewSuccessEvent = SingleLiveEvent<Boolean>()
}
