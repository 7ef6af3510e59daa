/*
 * Puts each error it receives into the apiErrors of BratenexChargeVM.
 */
package app.charge.bratenex

class ChargeErrorHandler(private val viewModel: BratenexChargeVM) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            viewModel.apiErrors.value = error
        }
    }
