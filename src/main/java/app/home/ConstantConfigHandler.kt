/*
 * Hands the loaded config's server time to userRepository.showError, then saves the issued id only
 * when no id is stored yet.
 */
package app.home

import jp.velmero.core.data.models.ConstantConfigModel

class ConstantConfigHandler(private val viewModel: HomeViewModel) :
    Function1<ConstantConfigModel, Unit> {
    public override fun invoke(constant: ConstantConfigModel) {
        viewModel.userRepository.showError(constant.serverTime)

        val localDataRepository = viewModel.localDataRepository
        val savedIssuedId = localDataRepository.getUltraId()

        // An existing non-blank id is never overwritten, and a null issuedId saves nothing.
        if (savedIssuedId.isNullOrBlank()) {
            constant.issuedId?.let { newId ->
                localDataRepository.saveUltraId(newId)
            }
        }
    }
}
