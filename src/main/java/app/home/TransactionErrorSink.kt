/*
 * Sets the view model's apiErrors to each throwable it receives.
 */
package app.home

import kotlin.jvm.functions.Function1

class TransactionErrorSink(
    private val viewModel: HomeViewModel,
) : Function1<Throwable, Unit> {
    public override fun invoke(e: Throwable) {
        viewModel.apiErrors.value = e
    }
}
