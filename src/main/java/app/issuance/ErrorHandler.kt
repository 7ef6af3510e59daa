/*
 * Stores any throwable it is invoked with in the view model's apiErrors value.
 */
package app.issuance

import kotlin.jvm.internal.Lambda

class ErrorHandler(
    private val viewModel: NotificationViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}
