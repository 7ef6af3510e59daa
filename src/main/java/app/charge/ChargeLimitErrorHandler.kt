/*
 * Posts the error of a failed deposit limit request to the view model's apiErrors.
 */
package app.charge

class ChargeLimitErrorHandler(private val viewModel: ChargeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}
