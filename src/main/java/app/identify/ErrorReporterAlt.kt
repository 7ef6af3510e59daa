/*
 * Same as ErrorReporter2: any failure is stored in apiErrors.
 */
package app.identify

class ErrorReporterAlt(private val viewModel: IdentifyViewModel) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        viewModel.apiErrors.value = th
    }
}
