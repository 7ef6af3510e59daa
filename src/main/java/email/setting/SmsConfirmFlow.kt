/*
 * Job used when the entered email matches the saved one. It reruns the settings request, and on
 * success ConfirmSmsAction goes to SMS confirmation.
 */
package email.setting

import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

internal class SmsConfirmFlow(private val fragment: EmailSettingFragment, private val settingId: Long) : () -> Disposable {
    override fun invoke(): Disposable {
        return fragment.viewModel.observeSettings().subscribeSingle(ShowErrorHandler(fragment), ConfirmSmsAction(fragment, settingId))
    }
}
