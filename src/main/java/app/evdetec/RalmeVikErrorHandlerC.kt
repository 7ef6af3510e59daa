package app.evdetec

/**
 * Hands any error to viewModel.apiErrors; it does the same as RalmeVikErrorHandlerA.
 */
class RalmeVikErrorHandlerC(private val viewModel: RalmeVikViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.apiErrors.postValue(error)
}
