/*
 * Job run once the user confirms the change. It subscribes to the settings request, showing
 * failures through ShowErrorHandler2 and passing success to ConfirmEmailSend.
 */
package email.setting

import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import profile.SettingAccountVM

internal class EmailChangeConfirmAction(private val email: String, private val viewModel: SettingAccountVM, private val fragment: EmailSettingFragment) : () -> Disposable {

    override fun invoke(): Disposable {
        return fragment.viewModel.observeSettings().subscribeSingle(ShowErrorHandler2(fragment), ConfirmEmailSend(email, viewModel, fragment))
    }
}
