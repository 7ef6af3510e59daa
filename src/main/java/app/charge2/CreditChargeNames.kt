package app.charge2

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.databinding.FragmentChargeCreditBinding
import app.databinding.FragmentWebViewBinding
import app.extensions.setClickablePart as setClickablePartOf
import app.extensions.startActivityFromFragment as startFrom
import app.payment2.PaymentViewModel
import creditcard.CreditCardAdapter
import io.reactivex.disposables.Disposable
import jp.velmero.core.widget.viewInApp.InputChargeAmountView
import jp.velmero.core.data.models.CreditCardModel
import navigation.flow.CreditStep
import kotlin.reflect.KClass

/*
 * Names the credit-card charge's fragments and handlers (ChargeCreditFragment, ChargeClickHandler,
 * RemoveCardCallback, ChargeCreditCardCompleteFragment, WebBackKeyListener) use for members that
 * stand elsewhere under another name.
 */

/** The 3-D Secure page's views, as WebBackKeyListener reads them. */
typealias WebViewHolder = FragmentWebViewBinding

/** The amount entry, whose billingAmount the next button charges. */
val FragmentChargeCreditBinding.model get() = inputChargeAmountView

/** Which row of the card list is picked: a saved card, the new-card row, or none. */
val CreditCardAdapter.selectedChoice get() = getSelectedState()

/** The saved cards the adapter lists. */
var CreditCardAdapter.creditCards: ArrayList<CreditCardModel>?
    get() = items
    set(value) {
        items = value
    }

fun ChargeCreditFragment.getViewModel() = viewModel

/** The amount to charge a new card with, kept until the card form returns. */
var PaymentViewModel.amount: Long
    get() = lastLoadedAt
    set(value) {
        lastLoadedAt = value
    }

fun PaymentViewModel.setStep(step: CreditStep) = navigateTo(step)

/** Starts one of the payment jobs (LoadBalance, DepositWithCard...), ended when the view model is cleared. */
fun PaymentViewModel.launchJob(job: () -> Any?) {
    (job() as? Disposable)?.let { disposables.add(it) }
}

val CreditCardModel.cardBrandName get() = getCardBrandName()

fun startActivityFromFragment(fragment: Fragment, cls: KClass<*>, args: Bundle?) = fragment.startFrom(cls, args)

fun setClickablePart(view: TextView, color: Int, clickablePart: String, onClick: () -> Unit) =
    view.setClickablePartOf(color, clickablePart, onClick)

/** The amount typed, in yen. */
val InputChargeAmountView.billingAmount get() = getBillingAmount()
