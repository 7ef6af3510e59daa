/*
 * Publishes notification stream errors to apiErrors, as wired by LoadNotificationsCallable.
 */
package app.home

import kotlin.jvm.functions.Function1

class UnoErrorForwarder(
    private val viewModel: HomeViewModel,
) : Function1<Throwable, Unit> {
    public override fun invoke(e: Throwable) {
        viewModel.apiErrors.value = e
    }
}
