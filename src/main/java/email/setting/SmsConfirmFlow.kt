package email.setting

import app.observe.subscribeSingle
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Confirmation for an email already stored: errors go to ShowErrorHandler, success to
 * ConfirmSmsAction.
 */
internal class SmsConfirmFlow(private val fragment: EmailSettingFragment, private val settingId: Long) : () -> Disposable {
    override fun invoke(): Disposable {
        return subscribeSingle(fragment.viewModel.confirmation(), ShowErrorHandler(fragment), ConfirmSmsAction(fragment, settingId))
    }
}
