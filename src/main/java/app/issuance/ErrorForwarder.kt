/*
 * Callback that publishes any received Throwable into the view model's apiErrors value.
 */
package app.issuance

import kotlin.Unit

internal class ErrorForwarder(
    private val viewModel: NotificationViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.apiErrors.value = error
    }
}
