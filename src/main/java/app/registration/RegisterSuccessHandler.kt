/*
 * Handles a successful registration response by storing the session token and recording the
 * submitted credentials and user in the shared view model. It then either resumes an SMS countdown
 * or asks the user to confirm sending a new SMS, based on the phone and time that
 * ConfirmSmsFragment saved under KEY_COUNT_DOWN_REGISTER.
 */
package app.registration

import app.config.AppSettings
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R
import jp.velmero.core.data.models.RegisterInfoModel
import jp.velmero.core.data.models.RegisterModel

class RegisterSuccessHandler(
    private val fragment: RegisterFragment2,
    private val phoneNumber: String,
    private val password: String,
    private val passwordConfirm: String,
    private val deviceToken: String
) : (RegisterModel) -> Unit {

    override fun invoke(result: RegisterModel) {
        AppSettings.sessionToken = result.accessToken
        fragment.viewModel.registerInfo.value =
            RegisterInfoModel(
                phoneNumber,
                password,
                passwordConfirm,
                deviceToken,
                "android"
            )
        val user = result.user
        if (user != null) {
            fragment.viewModel.apply {
                currentUser = user
                userRepo.apply {
                    setUser(user)
                    setToken(user.email)
                }
            }
        }

        // Resuming needs the stored phone to equal the one just registered and a saved elapsed
        // time to exist, so a different number always opens the send dialog.
        val phoneSaved =
            fragment.viewModel.timerCountdownRepository.getPhoneNumber() == fragment.viewModel.registerInfo.value?.phoneNumber.toString()
        val countdown =
            fragment.viewModel.timerCountdownRepository.getElapsedTime("KEY_COUNT_DOWN_REGISTER")
        if (phoneSaved && countdown != null) {
            fragment.launchJob(SmsResendAction(fragment, countdown))
        } else {
            // The dialog shows the formatted number from the phone field, not the one stored in
            // registerInfo.
            val phone = fragment.viewBinding.edtPhoneNumber.text.toString().formatPhoneNumber()
            DialogLauncher.show(
                fragment,
                phone,
                fragment.resources.getString(R.string.text_send_sms_to_phone_number),
                fragment.resources.getString(R.string.button_send),
                fragment.resources.getString(R.string.button_cancel),
                SmsCallbackRegistrar(fragment, result)
            )
        }
    }
}
