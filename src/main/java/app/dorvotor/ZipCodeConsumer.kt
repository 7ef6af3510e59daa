package app.dorvotor

import jp.velmero.core.data.models.ZipCodeModel

/**
 * Consumes the successful zip code response and updates the ViewModel.
 *
 * @property viewModel The ViewModel to update with zip code data.
 */
class ZipCodeConsumer(private val viewModel: DorvoTorViewModel): (Any) -> Unit {

    /**
     * Called when zip code data is successfully retrieved.
     *
     * @param zipCode The raw response object, expected to be [ZipCodeModel].
     */
    override fun invoke(zipCode: Any) {
        // Any other type throws ClassCastException and leaves zipCodeResults unchanged.
        viewModel.zipCodeResults.value = zipCode as ZipCodeModel
    }
}
