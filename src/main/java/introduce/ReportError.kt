/*
 * Posts the error to the view model's apiErrors with postValue.
 */
package introduce

class ReportError(private val viewModel: IntroduceViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.apiErrors.postValue(t)
    }
}
