/*
 * Posts any request error to the view model's apiErrors.
 */
package app.dorvotor

class CampaignErrorForwarder(private val viewModel: DorvoTorViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}
