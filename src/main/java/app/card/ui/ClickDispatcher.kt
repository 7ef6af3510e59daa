/*
 * Handles clicks for several unrelated screens with one View.OnClickListener type. classId, fixed
 * at construction, picks a when branch, and that branch casts receiver to the one type it expects;
 * a mismatched pair therefore throws ClassCastException on the first click. Several branches hide
 * the keyboard and then validate only the fields that hold text. Others clear an input layout's
 * error when the clicked view has focus, pick a card design, step the history filter's year, or
 * route a deposit method. Any classId outside 0 to 12 reaches the else branch.
 */
package app.card.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.databinding.CityBinding
import app.card_activation.ActiveRealCardFragment
import app.card.top.CardFragment
import app.card.top.ChargeStatusFlowFactory
import app.dialog.ActiveRealCardDialogFragment
import app.dialog.ConfirmDialogFragment
import email.setting.ConfirmSmsFragment
import app.history.HistoryFragment
import app.databinding2.HistoryBinding
import app.inputphone.ConfirmCodeSmsFragment
import app.databinding.ConfirmCodeSmsBinding
import app.card.issuance.ConfirmDialogCallbackImpl
import app.card.issuance.SelectDesignCardFragment
import jp.velmero.R
import jp.velmero.scanqrcode.ScanActivity
import app.models.card.CardProduct
import app.models.card.DepositMethod
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import app.identify.ConfirmSmsForEmailFragment
import app.ui.CommonUtils
import app.ui.MiscUtils
import java.util.Calendar

/**
 * Shared click listener; [classId] selects which screen's click handling runs on [receiver].
 */
class ClickDispatcher(
    val receiver: Any,
    val classId: Int
) : View.OnClickListener {

    /**
     * classId is read on every click and nothing is kept between clicks; all state comes from the
     * receiver.
     */
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // Used by CardSettingDialog's title view; the click only closes the dialog.
                val settingDialog = receiver as CardSettingDialog
                settingDialog.dismiss()
            }
            1 -> {
                val fragment = receiver as ActiveRealCardDialogFragment
                // Dismiss is requested before onAction is called. If listener is null, the click
                // only closes the dialog.
                fragment.dismiss()
                fragment.listener?.onAction()
            }
            2 -> {
                val fragment = receiver as ConfirmCodeSmsFragment
                val context = fragment.requireActivity()
                // The keyboard is hidden on every click, even when the code field is empty and no
                // validation follows.
                CommonUtils.hideKeyboard(
                    context,
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                    0
                )
                // binding!! requires the fragment's binding to exist, and the cast requires it to
                // be a ConfirmCodeSmsBinding. Focus is cleared before validateCode runs.
                if (MiscUtils.getTextLength((fragment.binding!! as ConfirmCodeSmsBinding).edtCodeSms) > 0) {
                    (fragment.binding!! as ConfirmCodeSmsBinding).edtCodeSms.clearFocus()
                    fragment.validateCode()
                }
            }
            3 -> {
                val fragment = receiver as ActiveRealCardFragment
                val context = fragment.requireActivity()
                CommonUtils.hideKeyboard(
                    context,
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                    0
                )

                // The two checks are independent. With both fields filled, validateCvv runs and
                // then validateUnoNumber; with both empty, only the keyboard is hidden.
                if (MiscUtils.getTextLength(fragment.viewBinding.edtSecurityCode) > 0) {
                    fragment.validateCvv()
                }
                if (MiscUtils.getTextLength(fragment.viewBinding.edtUno) > 0) {
                    fragment.validateUnoNumber()
                }
            }
            4 -> {
                val fragmentBinding = receiver as CityBinding
                // view!! requires a clicked view. The error is cleared only if that view holds
                // focus, so a click that doesn't leave it focused keeps the error shown.
                if (view!!.hasFocus()) {
                    fragmentBinding.tilPostalCode.setError(null)
                }
            }
            5 -> {
                val fragment = receiver as app.campaign.birthday.ConfirmCodeSmsFragment
                // Same focus rule as the postal code branch, applied to the SMS code layout.
                if (view!!.hasFocus()) {
                    fragment.viewBinding.tilCodeSms.setError(null)
                }
            }
            6 -> {
                val fragment = receiver as SelectDesignCardFragment
                // Nothing happens without a selected card type, or when its cardDesigns list is
                // null or empty; otherwise the first design becomes the selection.
                val cardType = fragment.viewModel.selectedCardType.value
                if (cardType != null) {
                    val design = cardType.cardDesigns?.firstOrNull()
                    if (design != null) {
                        fragment.viewModel.selectedCardDesign.value = design

                        // Read back from selectedCardDesign after the assignment. A null code
                        // falls to the else branch, which loads the design info with no ownership
                        // check.
                        val designCode = fragment.viewModel.selectedCardDesign.value?.designCode ?: ""
                        if (designCode.isNotEmpty() && designCode != "") {
                            // Proceed directly if a card with this design (or the partner design) is already held
                            val hasUnosCard = fragment.viewModel.unosList.value?.any {
                                it.designCode == designCode || it.designCode == CardProduct.REAL_PLUS_PARTNER.value
                            } == true

                            if (hasUnosCard) {
                                fragment.viewModel.loadCardDesignInfo()
                            } else {
                                val message = fragment.resources.getString(R.string.text_modal_ua_2_4_2_warning)
                                val confirmText = fragment.resources.getString(R.string.button_confirmation)
                                val cancelText = fragment.resources.getString(R.string.button_cancel)
                                val confirmCallback = ConfirmDialogCallbackImpl(fragment)
                                // Shown on the fragment's childFragmentManager, with the class's
                                // simple name as tag; ConfirmDialogCallbackImpl is built around
                                // the same fragment.
                                ConfirmDialogFragment.create(
                                    "",
                                    message,
                                    confirmText,
                                    cancelText,
                                    confirmCallback,
                                    true,
                                    false
                                ).show(fragment.childFragmentManager, ConfirmDialogFragment::class.simpleName)
                            }
                        } else {
                            fragment.viewModel.loadCardDesignInfo()
                        }
                    }
                }
            }
            7 -> {
                val fragment = receiver as ConfirmSmsForEmailFragment
                if (view!!.hasFocus()) {
                    fragment.viewBinding.tilCodeSms.setError(null)
                }
            }
            8 -> {
                val fragment = receiver as HistoryFragment
                val calendar = fragment.calendar
                // Runs only while the selected year differs from the calendar's current year; when
                // they match, the click does nothing.
                if (fragment.selectedYear != calendar.get(Calendar.YEAR)) {
                    fragment.markCurrentMonthEnabled()

                    // When the shown text is not the current year, pendingSelection drops by one
                    // and selectedYear is pre-incremented, so the new value is both stored and
                    // shown. The previous-year arrow is then restored and the months rebuilt.
                    if (fragment.viewBinding.cvFilterHistory.tvYear.text != calendar.get(Calendar.YEAR).toString()) {
                        fragment.pendingSelection--
                        fragment.viewBinding.cvFilterHistory.tvYear.setText((++fragment.selectedYear).toString())
                        fragment.viewBinding.cvFilterHistory.imgPreviousYear.setImageResource(R.drawable.ic_previous)
                        fragment.buildMonthsForPreviousYear()

                        // If the step reached the current year, the next-year arrow switches to
                        // its default image. For example, with selectedYear one below the current
                        // year, a single click gets there.
                        if (fragment.viewBinding.cvFilterHistory.tvYear.text == calendar.get(Calendar.YEAR).toString()) {
                            fragment.viewBinding.cvFilterHistory.imgNextYear.setImageResource(R.drawable.ic_next_default)
                        }
                    }
                    // Runs whenever the outer check held, even if the text comparison skipped the
                    // step.
                    fragment.markSelectedMonth()
                }
            }
            9 -> {
                val fragment = receiver as CardFragment
                (view?.tag as? DepositMethod)?.let { method ->
                    when (method) {
                        DepositMethod.DEPOSIT_COMBINI -> {
                            val navigator = fragment.combiniNavigator
                            // Combini deposits skip the charge-status job and navigate with an
                            // empty Bundle.
                            navigator.navigate(fragment.requireActivity(), Bundle())
                        }
                        DepositMethod.DEPOSIT_MIRAI -> {
                            // At API level 28 or above the Mirai branch checks the user flag.
                            // Lower levels show the un_support dialog, with CardDialogCallbackOk
                            // and OpenBratenexWebPage as its callbacks.
                            if (Build.VERSION.SDK_INT >= 28) {
                                val isKoUser = fragment.viewModel.koUserStream.value
                                // A null koUserStream value ignores the click. true shows the
                                // alert_bratenex_ko dialog instead of charging; false launches the
                                // same charge-status job as the other methods.
                                if (isKoUser != null) {
                                    if (isKoUser == true) {
                                        fragment.showItemDialog(
                                            fragment.getString(R.string.alert_bratenex_ko_title),
                                            fragment.getString(R.string.alert_bratenex_ko_message),
                                            fragment.getString(R.string.alert_bratenex_ko_note),
                                            fragment.getString(R.string.alert_bratenex_insufficient_chargeable_amount_button)
                                        )
                                    } else if (isKoUser == false) {
                                        val viewModel = fragment.viewModel
                                        viewModel.launchJob(ChargeStatusFlowFactory(viewModel, method))
                                    }
                                }
                            } else {
                                fragment.showNumberDialog(
                                    fragment.getString(R.string.alert_bratenex_un_support),
                                    -1,
                                    CardFragment.CardDialogCallbackOk(),
                                    CardFragment.OpenBratenexWebPage(fragment)
                                )
                            }
                        }
                        else -> {
                            // Every other deposit method goes straight to a
                            // ChargeStatusFlowFactory job on the view model, built with the tapped
                            // method.
                            val viewModel = fragment.viewModel
                            viewModel.launchJob(ChargeStatusFlowFactory(viewModel, method))
                        }
                    }
                }
            }
            10 -> {
                val fragment = receiver as SettingNameFragment
                val context = fragment.requireActivity()
                // Same pattern as the SMS code branch, for two name fields checked independently.
                // A filled last name has its focus cleared and showLastNameError called, and then
                // the first name is handled the same way.
                CommonUtils.hideKeyboard(
                    context,
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                    0
                )

                if (MiscUtils.getTextLength(fragment.viewBinding.edtLastName) > 0) {
                    fragment.viewBinding.edtLastName.clearFocus()
                    fragment.showLastNameError()
                }
                if (MiscUtils.getTextLength(fragment.viewBinding.edtFirstName) > 0) {
                    fragment.viewBinding.edtFirstName.clearFocus()
                    fragment.showFirstNameError()
                }
            }
            11 -> {
                val fragment = receiver as SettingNameKanaFragment
                val context = fragment.requireActivity()
                CommonUtils.hideKeyboard(
                    context,
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                    0
                )

                // edtLastNameKatana and edtFirstNameKatana follow the same order, last name before
                // first name; each is validated only when it holds text.
                if (MiscUtils.getTextLength(fragment.viewBinding.edtLastNameKatana) > 0) {
                    fragment.viewBinding.edtLastNameKatana.clearFocus()
                    fragment.validateLastName()
                }
                if (MiscUtils.getTextLength(fragment.viewBinding.edtFirstNameKatana) > 0) {
                    fragment.viewBinding.edtFirstNameKatana.clearFocus()
                    fragment.validateFirstName()
                }
            }
            12 -> {
                val fragment = receiver as ConfirmSmsFragment
                // Unlike the other validation branches, this one doesn't hide the keyboard. Only a
                // non-empty inputField has its focus cleared and leads to showSmsError.
                if (MiscUtils.getTextLength(fragment.viewBinding.inputField) > 0) {
                    fragment.viewBinding.inputField.clearFocus()
                    fragment.showSmsError()
                }
            }
            else -> {
                // Any classId not matched above, including negative ones, finishes the
                // ScanActivity receiver.
                val activity = receiver as ScanActivity
                activity.finish()
            }
        }
    }
}
