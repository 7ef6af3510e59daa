/*
 * Stores the terms response locally and returns the same object unchanged, so a chain can save it
 * and keep using it.
 */
package introduce

import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class SaveTermsResponse(private val viewModel: IntroduceViewModel) : (TermAndServiceResponseModel) -> TermAndServiceResponseModel {
    override fun invoke(it: TermAndServiceResponseModel): TermAndServiceResponseModel {
        val termsMode = it
        viewModel.localDataRepository.saveTermAndServices(termsMode)
        return termsMode
    }
}
