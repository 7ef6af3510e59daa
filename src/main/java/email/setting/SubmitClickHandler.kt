/*
 * Submits the entered code. It stops early when isSmsValid rejects text shorter than six
 * characters; otherwise it starts an EmailUpdateCall job on the view model with the field text.
 */
package email.setting

import profile.EmailUpdateCall

class SubmitClickHandler(private val fragment: ConfirmSmsFragment) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        if (!fragment.isSmsValid()) return

        val settingAccountVM = fragment.viewModel
        val binding = fragment.viewBinding
        val code = binding.inputField.text.toString()

        settingAccountVM.launchJob(
            EmailUpdateCall(
                settingAccountVM,
                code
            )
        )
    }
}
