/*
 * Serves as one View.OnClickListener for several screens, with the clickType fixed at construction
 * choosing which handler runs on target. Each branch casts target to the class named in its
 * comment, so a clickType paired with the wrong target throws ClassCastException. Most fragment
 * branches hide the soft keyboard through the activity's InputMethodManager, read the fragment's
 * binding, and run a validation only for fields whose text length is above zero. Any clickType
 * other than 0 to 7 falls through to the SettingAddressFragment branch.
 */
package app.card.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.changephone.ChangePhoneNumberFragment
import app.changephone.ConfirmCodeFragment
import app.extensions.copyToClipboard
import app.inputphone.InputPhoneNumberFragment
import app.ui.CommonUtils
import app.ui.MiscUtils
import app.verification.InputLoginInfoFragment
import databinding.SettingCardBinding
import app.databinding.FragmentInputPhoneNumberBinding
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.card.setting.SettingCardActivity
import app.databinding.ChangePhoneBinding
import app.databinding.ConfirmCodeBinding
import jp.velmero.databinding.FragmentDorvoTorRegisterNumberBinding
import app.campaign.birthday.RegisterNumberFragment
import settingaddress.SettingAddressFragment
import app.databinding.FragmentInputLoginInfoBinding

/**
 * Shared click handler; [clickType] selects the action that runs on [target].
 */
class ViewClickListener(@JvmField val target: Any,
                        @JvmField val clickType: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; the outcome depends only on clickType and target.
     */
    override fun onClick(view: View?) {

        // Values 0 to 7 each have their own branch; for example, clickType 9 reaches else and
        // casts target to SettingAddressFragment.
        when (clickType) {

            //jp.velmero.core.widget.toolbar.MainToolbar
            1 -> {
                val instance = target as MainToolbar
                // The safe call means nothing happens when the toolbar has no listener set.
                instance.listener?.onCloseClick()
            }

            //app.campaign.birthday.RegisterNumberFragment
            7 -> {
                val instance = target as RegisterNumberFragment
                // requireActivity throws IllegalStateException if the fragment is not attached at
                // click time.
                val context = instance.requireActivity()
                val inputMethodManager:InputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                // The keyboard is hidden before any validation, so it is closed even when the
                // field is empty.
                CommonUtils.hideKeyboard(context, inputMethodManager, 0)
                // viewBinding throws if the fragment's view binding has already been cleared.
                val binding:FragmentDorvoTorRegisterNumberBinding = instance.viewBinding
                // An empty code field skips validation entirely.
                if (MiscUtils.getTextLength(binding.edtCodeSms) > 0) {
                    // Focus is dropped before validateRegisterNumberInput runs.
                    binding.edtCodeSms.clearFocus()
                    instance.validateRegisterNumberInput()
                }
            }

            //jp.velmero.feature.card.setting.SettingCardActivity
            6 -> {
                val instance = target as SettingCardActivity
                // Copies the current text of tvUnoRegisterNumber as a plain string; getBinding
                // must return a SettingCardBinding or the cast fails.
                instance.copyToClipboard(
                    (instance.getBinding() as SettingCardBinding).tvUnoRegisterNumber.text.toString()
                )
                // The toast follows the copy call, so it appears after the text is passed to
                // copyToClipboard.
                instance.showCopiedToast()
            }

            //app.inputphone.InputPhoneNumberFragment
            5 -> {
                val instance = target as InputPhoneNumberFragment
                val context = instance.requireActivity()
                val inputMethodManager:InputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                CommonUtils.hideKeyboard(context, inputMethodManager, 0)
                // The !! throws NullPointerException if the fragment's binding is null when
                // clicked.
                val binding:FragmentInputPhoneNumberBinding = instance.binding!!
                if (MiscUtils.getTextLength(binding.edtPhoneNumber) > 0) {
                    // showValidationError runs only when edtPhoneNumber has text.
                    instance.showValidationError()
                }
            }

            //app.verification.InputLoginInfoFragment
            4 -> {
                val instance = target as InputLoginInfoFragment
                val context = instance.requireActivity()
                val inputMethodManager:InputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                CommonUtils.hideKeyboard(context, inputMethodManager, 0)
                val binding:FragmentInputLoginInfoBinding = instance.binding!!
                // The phone and password checks are independent, so one click can run both
                // validators, phone first.
                if (MiscUtils.getTextLength(binding.edtPhoneNumber) > 0) {
                    instance.validatePhoneNumber()
                }
                if (MiscUtils.getTextLength(binding.edtPassword) > 0) {
                    instance.validatePassword()
                }
            }

            //app.changephone.ChangePhoneNumberFragment
            3 -> {
                val instance = target as ChangePhoneNumberFragment
                val context = instance.requireActivity()
                val inputMethodManager:InputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                CommonUtils.hideKeyboard(context, inputMethodManager, 0)
                // The !! throws NullPointerException if the binding is null at click time.
                val binding:ChangePhoneBinding = instance.binding!!
                // Three independent checks run in order: old phone number, password, then Uno;
                // each is skipped when its field is empty.
                if (MiscUtils.getTextLength(binding.edtPhoneNumberOld) > 0) {
                    instance.validatePhoneNumber()
                }
                if (MiscUtils.getTextLength(binding.edtPassword) > 0) {
                    instance.validatePassword()
                }
                if (MiscUtils.getTextLength(binding.edtUno) > 0) {
                    instance.validateUno()
                }
            }

            //app.changephone.ConfirmCodeFragment
            2 -> {
                val instance = target as ConfirmCodeFragment
                val context = instance.requireActivity()
                val inputMethodManager:InputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                CommonUtils.hideKeyboard(context, inputMethodManager, 0)
                val binding:ConfirmCodeBinding = instance.binding!!
                // Mirrors branch 7: focus is cleared before the error is shown, and only when
                // edtCodeSms has text.
                if (MiscUtils.getTextLength(binding.edtCodeSms) > 0) {
                    binding.edtCodeSms.clearFocus()
                    instance.showCodeError()
                }
            }

            //app.card.ui.IdentifyBothDialog
            0 -> {
                val instance=target as IdentifyBothDialog
                // Type 0 is the one IdentifyBothDialog attaches to its caption, closing the
                // dialog.
                instance.dismiss()
            }

            //settingaddress.SettingAddressFragment
            else -> {
                // Catch-all branch that delegates keyboard hiding to the fragment's own
                // hideKeyboard.
                val instance = target as SettingAddressFragment
                instance.hideKeyboard()
            }
        }
    }
}
