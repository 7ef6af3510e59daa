/*
 * Posts the error of a failed ObvoTra charge request to the view model's apiErrors.
 */
package app.charge

class ChargeObvoTraErrorHandler(private val viewModel: ChargeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}
