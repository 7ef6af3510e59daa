package jp.velmero.feature.charge.store.fragment

import analytics.AppsFlyerEvents
import android.view.View
import app.binding.DetailFormBinding
import app.contracts.SessionContract
import app.format.ImageUtils
import app.models.card.ConvenienceStore
import app.charge.store.ChargeStoreViewModel
import app.contracts.ChargeRepository
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogDefaults
import app.dialog.DialogLauncher
import app.format.ClickThrottle
import app.format.throttleClicks
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.widget.viewInApp.InputChargeAmountView
import jp.velmero.core.widget.viewInApp.SettingViewOption
import storebinding.FragmentSelectStoreBinding

/*
 * Names the convenience-store screens call under other names; each hands on to the built member
 * of the same role.
 */

/** Runs one of the view model's load/cancel actions; the subscription it returns ends with the view model. */
fun ChargeStoreViewModel.launchAction(action: () -> Any) {
    (action() as? Disposable)?.let { disposable -> addDisposable { disposable } }
}

/** The same as launchAction, as the success screen's cancel calls it. */
fun ChargeStoreViewModel.execute(action: () -> Any) = launchAction(action)

val ChargeStoreViewModel.schedulers get() = schedulerProvider

/** POST deposit/combini for the store's code (ChargeRepository.depositCombini). */
fun ChargeRepository.requestChargeByCombini(combiniId: Int, amount: Long) = depositCombini(combiniId, amount)

/** SettingViewOption's isChecked()/setChecked as a property. */
var SettingViewOption.isChecked: Boolean
    get() = isChecked()
    set(value) = setChecked(value)

fun SettingViewOption.isStoreSelected(): Boolean = isChecked()

/** The store options by the chains' codes (ConvenienceStore values). */
val FragmentSelectStoreBinding.combini10001: SettingViewOption get() = stLawson
val FragmentSelectStoreBinding.combini10002: SettingViewOption get() = stFamilyMart
val FragmentSelectStoreBinding.combini10005: SettingViewOption get() = stMinis
val FragmentSelectStoreBinding.combini10008: SettingViewOption get() = stSeicoMart

/** View.throttleClicks: a view's clicks, at most one a second. */
fun ClickThrottle.throttleClicks(view: View) = view.throttleClicks()

/** The fee note: the amount from which no fee is charged and the fee below it. */
fun InputChargeAmountView.updateChargeInfo(minimumAmountWithoutFee: Double, fee: Double) =
    setChargeFeePaymentService(minimumAmountWithoutFee, fee)

val ConstantConfigModel.minimumAmountWithoutFeeGmoCharge: Double get() = getMinimumAmountWithoutFeeGmoCharge()

/** Next on the store choice: the charge status is checked for the chosen store (StoreListLoader). */
fun SelectStoreFragment.finishOnClicked(view: View) = StoreListLoader(this).invoke(view)

/** DialogLauncher.optionsDefaults, as the charge confirmation calls it. */
fun DialogLauncher.Companion.showOptionsDialog(
    fragment: androidx.fragment.app.Fragment, title: String?, message: String?, positiveText: String,
    negativeText: String, listener: ConfirmDialogFragment.ConfirmListener?
) = optionsDefaults(fragment, title, message, positiveText, negativeText, listener)

/** DialogDefaults.optionsDefaults under the names the success screen's cancel passes. */
fun DialogDefaults.optionsDefaults(
    fragment: androidx.fragment.app.Fragment, title: String?, msg: String?, okStr: String,
    cancelStr: String, listener: ConfirmDialogFragment.ConfirmListener?
) = optionsDefaults(fragment, title, msg, okStr, cancelStr, onEvent = listener)

/** The network callback of the store choice's Next (StoreSelectBackListener's role). */
typealias SelectStoreCallback = StoreSelectBackListener

/** The network callback of the amount screen's Next (ChargeByStoreCallback's role). */
typealias ChargeByStoreNavigate = ChargeByStoreCallback

/** The payment-number form's views (TransactionView's DetailFormBinding) by their layout names. */
val DetailFormBinding.tvHowToCharge get() = submitButton
val DetailFormBinding.tvRequestCancel get() = footerLabel
val DetailFormBinding.mTvStorageHeader get() = subtitle
val DetailFormBinding.tvBkCode get() = valueText
val DetailFormBinding.dividerBkCode get() = topDividerIcon

/** The chain of a store code, or null (ConvenienceStore.fromValue). */
fun ConvenienceStore.Companion.convert(value: Int?) = fromValue(value)

/** An amount grouped in thousands (ImageUtils.formatNumber). */
fun ImageUtils.formatCurrency(amount: Long) = formatNumber(amount)

/** The member's key the charge-request event carries: the session token, as the Pay-easy charge sends it. */
fun SessionContract.getUno(): String? = getToken()

/** The charge-request event with the amount in yen as a whole number. */
fun AppsFlyerEvents.logChargeRequest(context: android.content.Context, uno: String, keyCharge: String, price: Long) =
    logChargeRequest(context, uno, keyCharge, price.toFloat())

/** The amount step's view model (its getViewModel()), as the confirmation and charge helpers read it. */
val ChargeByStoreFragment.viewModel: ChargeStoreViewModel get() = getViewModel()

/** The store choice's subscriptions (BaseSmsFragment.disposables), which end with its view. */
val SelectStoreFragment.compositeDisposable get() = disposables
