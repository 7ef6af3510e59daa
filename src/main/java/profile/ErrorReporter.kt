package profile

/**
 * Reports API errors to the viewModel
 */
class ErrorReporter(private val viewModel: SettingAccountVM) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Passes the failure to apiErrors so observers can show it.
        viewModel.apiErrors.value = throwable
    }
}
