/*
 * Holds the card-creation screen's state and fills it through repository requests run in
 * launchJob, sending failures to apiErrors. Card types, campaign settings, pending issuance and
 * default unos each go into their own LiveData for the screen to observe. Some calls depend on
 * earlier ones: loadDorvoTor reads campaign info posted by fetchConstantConfigForCampaign, and
 * loadCardDesignInfo reads the card type and design the screen selected. Navigation to a pending
 * card goes out through eventFlow.
 */
package telsavo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.event.SingleLiveEvent
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.models.card.DisplayVisibility
import app.observe.subscribeSingle
import app.contracts.DorvoTorRepository
import app.contracts.TelsaVoRepository
import app.contracts.CodeRepository
import app.contracts.LocalDataRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.CardDesignModel
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.InCampaignInfosModel
import jp.velmero.core.data.models.UnosModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CreateCardViewModel(
    private val telsaVoRepository: TelsaVoRepository,
    private val baseSchedulerProvider: SchedulerProvider,
    private val dorvoTorRepository: DorvoTorRepository,
    private val unosRepository: CodeRepository,
    private val localDataRepository: LocalDataRepository
) : BaseViewModel() {

    /**
     * Built with default settings, so it has no replay: a collector only receives events emitted
     * while it is collecting.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val successEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()

    /**
     * Starts as an empty model and is replaced by loadCardDesignInfo when an issuance request
     * succeeds.
     */
    var designInfo = UltraCardModel()


    val cardTypes = MutableLiveData<MutableList<CardTypeModel>>()
    val selectedCardType = MutableLiveData<CardTypeModel>()
    val selectedCardDesign = MutableLiveData<CardDesignModel>()
    val pendingIssuance = MutableLiveData<PendingIssuanceResponseModel?>()
    val campaignEnabled = MutableLiveData<Boolean>()
    val inCampaignInfos = MutableLiveData<InCampaignInfosModel>()
    val unosList = MutableLiveData<List<UnosModel>>()
    val cardDesignInfo = SingleLiveEvent<CardDesignInformationModel>()

    fun loadDorvoTor() {
        // These values arrive through postValue in fetchConstantConfigForCampaign, so until that
        // response has been delivered both are null and the method does nothing.
        val cardType: String? = inCampaignInfos.value?.cardType
        val cardDesign: String? = inCampaignInfos.value?.cardDesign
        if (cardType != null && cardDesign != null) {
            launchJob {
                dorvoTorRepository.getDesignCards(cardType, cardDesign)
                    .subscribeAndObserveSingle(baseSchedulerProvider)
                    .bindLiveData(loading)
                    .subscribeSingle(
                        { apiErrors.value = it },
                        {
                            // The result is cast to CardDesignInformationModel before it is
                            // published as a one-off event.
                            cardDesignInfo.value = it as CardDesignInformationModel
                        }
                    )
            }
        }

    }


    fun fetchUnosForProductRole(cardType: String) {
        launchJob {
            // The response is narrowed to entries whose isDefault equals 1 before it reaches the
            // loading binding and publishUnosList.
            unosRepository.requestCode(cardType)
                .subscribeAndObserveSingle(baseSchedulerProvider)
                .map(FilterDefaultUnos::invoke)
                .bindLiveData(loading)
                .subscribeSingle(::publishUnosError, ::publishUnosList)
        }
    }

    private fun publishUnosList(list: List<UnosModel>) {
        // A copy is stored, so the LiveData holds its own list rather than the one the filter
        // built.
        unosList.value = list.toList()
    }

    private fun publishUnosError(throwable: Throwable) {
        apiErrors.value = throwable
    }

    fun fetchCardTypes() {
        launchJob {
            // The !! turns a null card-type response into a NullPointerException in the map step,
            // so only non-null lists reach cardTypes.
            telsaVoRepository.getCardTypes().map { it!! }
                .subscribeAndObserveSingle(baseSchedulerProvider).bindLiveData(loading)
                .subscribeSingle(
                    ::reportFetchError,
                    { list -> cardTypes.postValue(list.toMutableList()) },
                )
        }
    }

    fun fetchConstantConfigForCampaign() {
        launchJob {
            dorvoTorRepository.getObvoTraList().subscribeAndObserveSingle(baseSchedulerProvider)
                .bindLiveData(loading).subscribeSingle(::reportFetchError, {
                    if (it != null) {
                        // True only when campaign_cp01_enabled equals
                        // DisplayVisibility.SHOW.value; any other value posts false.
                        campaignEnabled.postValue(
                            it.campaign_cp01_enabled == DisplayVisibility.SHOW.value
                        )

                        inCampaignInfos.postValue(it.inCampaignInfos)

                        // Save currentIssuedId
                        val currentIssuedId = localDataRepository.getUltraId()
                        // A stored ID that is null, empty or whitespace only is replaced by the
                        // response's issuedId; a non-blank stored ID is kept, and a null issuedId
                        // saves nothing.
                        if (currentIssuedId == null || currentIssuedId.isEmpty() || currentIssuedId.isBlank()) {
                            // Store it if issuedId is not null
                            it.issuedId?.let { issuedId ->
                                localDataRepository.saveUltraId(issuedId)
                            }
                        }
                    }
                })
        }
    }

    fun fetchPendingIssuance() {
        launchJob {
            // As in fetchCardTypes, a null response fails in the map step instead of reaching
            // publishPendingIssuance.
            telsaVoRepository.getPendingIssuance().map { it!! }.subscribeAndObserveSingle(baseSchedulerProvider)
                .bindLiveData(loading).subscribeSingle(::reportPendingIssuanceError, ::publishPendingIssuance)
        }
    }

    private fun publishPendingIssuance(pendingIssuanceResponseModel: PendingIssuanceResponseModel) {
        pendingIssuance.value = pendingIssuanceResponseModel
    }

    private fun reportPendingIssuanceError(throwable: Throwable) {
        apiErrors.value = throwable

    }

    fun loadCardDesignInfo() {
        // Both values come from the screen's selections; if either is unset, no request is made
        // and no event fires.
        val cardType: String? = selectedCardType.value?.cardType
        val cardDesign: String? = selectedCardDesign.value?.designCode
        if (cardType != null && cardDesign != null) {
            launchJob {
                telsaVoRepository.requestIssuanceOfNewCard(cardType, cardDesign).map { it!! }
                    .subscribeAndObserveSingle(baseSchedulerProvider).bindLiveData(loading)
                    .subscribeSingle(
                        ::reportFetchError,
                        { model ->
                            designInfo = model
                            // designInfo is assigned first, so an observer reacting to this event
                            // reads the new model.
                            loadingEvent.value = Event(true)
                        },
                    )
            }
        }

    }

    fun issueCardFromPending(pendingResponse: PendingIssuanceResponseModel) {
        // Without issueCard, nothing is requested and no navigation event is sent.
        val pendingInfo = pendingResponse.issueCard
        if (pendingInfo != null) {
            launchJob {
                telsaVoRepository.getCardTypes().map { it!! }
                    .subscribeAndObserveSingle(baseSchedulerProvider)
                    .bindLiveData(loading)
                    .subscribeSingle(
                        ::reportFetchError,
                        {
                            // Card types are fetched again to match the pending card; if none has
                            // the same cardType, the bundle carries null under extra-card-type.
                            val selectedCardType =
                                it.firstOrNull { type -> type.cardType == pendingInfo.cardType }
                            val bundle =
                                bundleOf(
                                    "extra-card-issuance" to pendingInfo,
                                    "extra-return-back-real-plus" to true,
                                    "extra-card-type" to selectedCardType,
                                )
                            notifyUiEvent(UiEvent.NavigateCardTodoListCard(bundle))
                        },
                    )
            }
        }
    }

    // Emits the event on the main dispatcher.
    private fun notifyUiEvent(event: UiEvent) {
        // emit suspends until current collectors take the event, so it runs in its own coroutine;
        // with no collector, the event is dropped.
        viewModelScope.launch(Dispatchers.Main) {
            _eventFlow.emit(event)
        }
    }

    private fun reportFetchError(e: Throwable) {
        apiErrors.value = e
    }

    /**
     * One-off UI actions sent through eventFlow; the only case carries the arguments for the
     * pending card flow.
     */
    sealed interface UiEvent {
        data class NavigateCardTodoListCard(val params: Bundle) : UiEvent
    }


}
