package app.issuance

import kotlin.Unit

internal class ReadyFlagSetter(
    private val viewModel: NotificationViewModel
) : Function1<Any?, Unit> {
    /**
     * The emitted value is ignored; any emission marks the view model started.
     */
    override fun invoke(value: Any?) {
        viewModel.isStarted = true
    }
}
