package app.issuance

import kotlin.Unit

internal class ReadyFlagSetter(
    private val viewModel: NotificationViewModel
) : Function1<Any?, Unit> {
    /**
     * The emitted value is ignored; any emission marks that the list needs a reload.
     */
    override fun invoke(value: Any?) {
        viewModel.isReloadNeeded = true
    }
}
