/*
 * Listener for the confirm dialog. Accepting starts a job on the settings view model that
 * subscribes to the owner's user-info Single. On success it stores the returned phone as the
 * pending key, moves the phone-change flow to the SMS code step, posts the result and saves the
 * number for the countdown. Failures go to SendSmsErrorHandler.
 */
package app.phone.confirm

import android.annotation.SuppressLint
import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle
import navigation.flow.PhoneChangeStep
import profile.SettingAccountVM

/**
 * Sends the SMS code once the confirm dialog is accepted.
 */
class SmsSendAction(
    private val phoneNumber: String,
    private val viewModel: SettingAccountVM,
    private val owner: ChangePhoneNumberFragment
) :
    ConfirmDialogFragment.ConfirmListener {

    @SuppressLint("CheckResult")
    override fun onPositive() {
        viewModel.launchJob {
            owner.viewModel.observeUserInfo().subscribeSingle(
                onError = SendSmsErrorHandler(owner),
                onSuccess = { result ->
                    owner.viewModel.pendingKey = result.data?.phone
                    owner.viewModel.postChangePhoneNav(PhoneChangeStep.CONFIRM_CODE_SMS)
                    viewModel.smsResult.postValue(result)
                    owner.viewModel.timerCountdownRepository.savePhoneNumber(phoneNumber)
                }
            )
        }
    }

    /**
     * Declining the dialog leaves the flow where it is.
     */
    override fun onNegative() {
    }
}
