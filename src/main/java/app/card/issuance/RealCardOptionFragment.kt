/*
 * Card issuance screen that decides how to wire its buttons from the pending-issuance status.
 * onResume starts the fetches. observeData turns the resulting pendingIssuance value into exactly
 * one action object, or none, and passes it to viewModel.launchJob. Those actions reach back into
 * the fragment through its internal viewBinding, navigators and viewModel, so these members must
 * stay reachable from the package. setupViews separately collects one-off UI events from the same
 * activity-scoped view model and turns them into navigation.
 */
package app.card.issuance

import navigation.CardActivationNavigator
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.campaign.birthday.ValueObserver
import app.format.NotifyObserver
import app.models.card.CardStatus
import app.sms2.BaseSmsFragment
import telsavo.CreateCardViewModel
import telsavo.CreateCardViewModel.UiEvent
import databinding.CardIssuanceBinding
import jp.velmero.R
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import kotlinx.coroutines.launch
import navigation.CardApplicationNavigator
import navigation.CardDesignNavigator
import navigation.CardSelectNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RealCardOptionFragment : BaseSmsFragment<CardIssuanceBinding, CreateCardViewModel>() {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * share its LiveData and events.
     */
    override val viewModel: CreateCardViewModel by activityViewModel()

    internal val cardRequestService: CardDesignNavigator by inject<CardDesignNavigator>()

    internal val activationNavigator: CardActivationNavigator by inject<CardActivationNavigator>()

    /**
     * Internal so that package click actions such as OpenDefaultNavigateAction can call it.
     */
    internal val applicationNavigator: CardApplicationNavigator by inject<CardApplicationNavigator>()

    /**
     * In the shown code it is used only in setupViews, for NavigateCardTodoListCard events.
     */
    private val messageDialogHelper: CardSelectNavigator by inject<CardSelectNavigator>()

    /**
     * Throws when binding is null, so actions may read it only while the view exists.
     */
    internal val viewBinding: CardIssuanceBinding
        get() = binding!!

    override fun setupViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on STOP.
            // Events that arrive while the activity is null are skipped by the return below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    val activity = activity ?: return@collect
                    // Only NavigateCardTodoListCard is handled here; every other event type is
                    // ignored.
                    when (event) {
                        is UiEvent.NavigateCardTodoListCard -> {
                            messageDialogHelper.navigate(activity, event.params)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun observeData() {
        // Uses the fragment itself as lifecycle owner. A null model launches nothing at all.
        viewModel.pendingIssuance.observe(this, NotifyObserver { model: PendingIssuanceResponseModel? ->
            if (model != null) {
                val unoStatusStr = model.unoStatus
                if (unoStatusStr != null) {
                    // Only a non-empty string reaches toInt, and it must then be a decimal
                    // integer.
                    if (unoStatusStr != "") {
                        val status = unoStatusStr.toInt()
                        // Status codes that match none of the branches below fall through and
                        // launch nothing.
                        if (status == CardStatus.REQUESTING.value ||
                            status == CardStatus.DELIVERY.value
                        ) {
                            val args = Bundle()
                            // CardActionsSubscriber gets the code through this bundle key, not as a
                            // constructor parameter.
                            args.putInt("extra-uno-card-status", status)
                            // Each branch hands launchJob one action object built around this
                            // fragment. Most branches also pass the parsed status, and most pass
                            // the model.
                            viewModel.launchJob(
                                CardActionsSubscriber(
                                    this@RealCardOptionFragment,
                                    args,
                                ),
                            )
                        } else if (status == CardStatus.DELIVERY_COMPLETE.value) {
                            viewModel.launchJob(
                                SubscribeIssuanceLambda(
                                    this@RealCardOptionFragment,
                                    status,
                                    model,
                                ),
                            )
                        } else if (status == CardStatus.ACTIVATION_COMPLETE.value ||
                            status == CardStatus.DISABLE.value
                        ) {
                            viewModel.launchJob(
                                ButtonBindingAction(
                                    this@RealCardOptionFragment,
                                    status,
                                    model,
                                ),
                            )
                        } else if (status == CardStatus.LINK_CARD_BEFORE_AUTH.value) {
                            // Status "7" with an issued card ("9") gets its own setup
                            if (model.unoStatus == "7" && model.issueCard?.status == "9") {
                                // With status "7" but an issue card status other than "9" (or no
                                // issue card), the ActivationButtonsBinder below is used instead.
                                viewModel.launchJob(
                                    ApplicationButtonsBinder(
                                        this@RealCardOptionFragment,
                                        status,
                                        model,
                                    ),
                                )
                            } else {
                                viewModel.launchJob(
                                    ActivationButtonsBinder(
                                        this@RealCardOptionFragment,
                                        status,
                                        model,
                                    ),
                                )
                            }
                        } else if (status == CardStatus.LINK_CARD_AFTER_AUTH.value) {
                            viewModel.launchJob(
                                SubscribeCardButtonsAction(
                                    this@RealCardOptionFragment,
                                    status,
                                    model,
                                ),
                            )
                        }
                    } else if (unoStatusStr == "") {
                        // An empty status acts only when an issue card exists with status "9";
                        // otherwise nothing is launched.
                        if (model.issueCard?.status == "9") {
                            viewModel.launchJob(
                                IssuedCardAction(
                                    this@RealCardOptionFragment,
                                    model,
                                ),
                            )
                        }
                    }
                } else {
                    // A null unoStatus gets the wiring that takes neither a status nor the model.
                    viewModel.launchJob(
                        SubscribeCardActionsLambda(
                            this@RealCardOptionFragment,
                        ),
                    )
                }
            }
        })

        // Created once per observeData call and shared with the cardDesignInfo observer below.
        val billingWatcher = CardDesignObserver(
            viewModel,
            this@RealCardOptionFragment,
        )

        // Built with the same 1 that onResume passes to postErrorResult.
        val errorValue = ValueObserver(this@RealCardOptionFragment, 1)

        viewModel.apply {
            // The observer body is empty, so campaignEnabled updates cause no change on this
            // screen.
            campaignEnabled.observe(this@RealCardOptionFragment) {
            }
            inCampaignInfos.observe(
                this@RealCardOptionFragment,
                CampaignBannerObserver(
                    viewModel,
                    this@RealCardOptionFragment,
                ),
            )
            cardDesignInfo.observe(this@RealCardOptionFragment, billingWatcher)
            // API errors are routed to the ValueObserver built above.
            apiErrors.observe(
                this@RealCardOptionFragment,
                errorValue,
            )
        }
    }

    /**
     * Intentionally empty; data is requested from onResume instead, so it is refreshed every time
     * the screen is resumed.
     */
    override fun loadData() {}

    /**
     * Runs on every resume, so the pending-issuance check and the campaign config fetch run again each time the
     * screen comes back. Both are launched before super.onResume.
     */
    override fun onResume() {
        viewModel.apply {
            fetchPendingIssuance()
            fetchConstantConfigForCampaign()
            // Posts the localized apply-and-activate text under key 1 on every resume.
            postErrorResult(
                1,
                resources.getString(R.string.text_apply_and_activate_card),
            )
        }

        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater): CardIssuanceBinding =
        CardIssuanceBinding.inflate(inflater)

    companion object {

        private const val DEFAULT_STATE = 0
    }
}
