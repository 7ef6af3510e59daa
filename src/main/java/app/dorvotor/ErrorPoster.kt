/*
 * Posts a CardRegisterRequest failure to apiErrors; postValue works from any thread.
 */
package app.dorvotor

class ErrorPoster(private val viewModel: DorvoTorViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}
