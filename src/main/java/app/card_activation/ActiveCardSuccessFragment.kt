/*
 * Shows the completion screen after card activation. It picks a card background from the card type
 * and design code, wires a throttled done button that posts FINISH_ALL navigation, and sets the
 * activation-complete message on each resume. The view model is activity-scoped, so
 * infoConfirmResult and cardType filled earlier in the flow are read here. setupViews prefers the
 * confirmation response and falls back to the view model's own values.
 */
package app.card_activation

import android.view.LayoutInflater
import java.util.concurrent.TimeUnit
import app.format.ViewClickSubscriber
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.sms2.BaseSmsFragment
import app.ui.ActiveCardSuccessBinding
import app.extensions.clearGlide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ActiveCardSuccessFragment : BaseSmsFragment<ActiveCardSuccessBinding, CardActivationViewModel>() {

    /**
     * Koin's activityViewModel gives the instance scoped to the host activity, shared with the
     * other screens of that activity.
     */
    val viewModelLazy: CardActivationViewModel by activityViewModel()

    override val viewModel: CardActivationViewModel
        get() = viewModelLazy

    override fun setupViews() {
        val viewModel = viewModelLazy
        val imgCard = (binding as ActiveCardSuccessBinding).imgCard
        imgCard.clearGlide()
        // The card type from the confirmation response wins; when the result or its info is null,
        // the view model's cardType is used instead.
        val cardType =
            viewModel.infoConfirmResult.value?.info?.cardType ?: viewModelLazy.cardType
        // REAL_PLUS, LINK and LINK_PLUS share one drawable, and a type matching no branch leaves
        // the image without a new background.
        if (cardType == ProductCode.VIRTUAL.value) {
            (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_virtual_card)
        } else if (cardType == ProductCode.REAL.value) {
            // A missing design code becomes an empty string so that CardProduct.fromValue always
            // receives a value.
            val cardDesignCode =
                viewModel.infoConfirmResult.value?.info?.cardDesign?.designCode ?: ""
            val cardProduct = CardProduct.fromValue(cardDesignCode)
            // A campaign design with an activated image uses it and returns early, while a
            // campaign without one falls through to the design check below.
            if (cardProduct.isCampaign) {
                cardProduct.dorvoTorActivatedImageResId?.let {
                    (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(it)
                    return
                }
            }
            // This matches the raw design code rather than cardProduct, so every design other than
            // JINJER, including a null one, gets the plain real-card background.
            when (viewModel.infoConfirmResult.value?.info?.cardDesign?.designCode) {
                CardProduct.JINJER.value -> {
                    (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_jinjer_card)
                }

                else -> {
                    (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_real_card)
                }
            }

        } else if (cardType == ProductCode.REAL_PLUS.value) {
            (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardType == ProductCode.LINK.value) {
            (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardType == ProductCode.LINK_PLUS.value) {
            (binding as ActiveCardSuccessBinding).imgCard.setBackgroundResource(R.drawable.bg_real_plus_card)
        }
    }

    /**
     * This screen observes nothing.
     */
    override fun observeData() {

    }

    override fun loadData() {

        launchJob {
            // Clicks are bridged into an Observable, throttled, moved to the main thread and
            // handed to FinishAllOnClick, which posts FINISH_ALL navigation.
            val viewClick = (binding as ActiveCardSuccessBinding).btnDoneSuccess.viewClick
            // Repeated taps within one second are ignored
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishAllOnClick(this@ActiveCardSuccessFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // The activation-complete text travels through errorMessage and is set again on every
        // resume, so it reappears when the screen comes back.
        viewModelLazy.errorMessage.value = getString(R.string.text_activation_card_complete)
    }

    override fun createBinding(inflater: LayoutInflater): ActiveCardSuccessBinding =
        ActiveCardSuccessBinding.inflate(inflater)
}
