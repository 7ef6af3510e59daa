/*
 * Posts a ContactRequest failure to the view model's apiErrors.
 */
package app.dorvotor

class ErrorForwarderC(private val viewModel: DorvoTorViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}
