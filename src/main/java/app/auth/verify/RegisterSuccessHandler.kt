/*
 * Runs after SMS authentication succeeds. It stores the returned SMS link on the view model,
 * replaces the content frame with the code confirmation screen using a slide-left transition, and
 * sets toolbar type 2. Unlike SmsLinkSuccessHandler, it does not fire the login event.
 */
package app.auth.verify

import app.extensions.replaceFragment
import app.links.TransitionType
import app.verification.ConfirmCodeFragment
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.feature.auth.login.LoginActivity
import ui.binding.main.ToolbarLayoutBinding

class RegisterSuccessHandler(
    private val activity: LoginActivity
) : (PhoneSmsModel) -> Unit {

    override fun invoke(model: PhoneSmsModel) {
        activity.viewModel.phoneSmsLink = model.phoneSmsLink

        activity.replaceFragment(
            (activity.binding as ToolbarLayoutBinding).contentFrame
                .id,
            ConfirmCodeFragment(),
            true,
            ConfirmCodeFragment::class.java.simpleName,
            TransitionType.SLIDE_TO_LEFT
        )

        (activity.binding as ToolbarLayoutBinding).toolbar.setTypeToolBar(2)
    }
}
