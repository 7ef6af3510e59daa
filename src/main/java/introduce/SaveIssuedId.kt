/*
 * Saves the config's issued ID only when it is non-null and no usable ID is stored yet, so an
 * existing ID is never overwritten.
 */
package introduce

import jp.velmero.core.data.models.ConstantConfigModel

class SaveIssuedId(private val viewModel: IntroduceViewModel) : (ConstantConfigModel) -> Unit {
    override fun invoke(constant: ConstantConfigModel) {
        constant.issuedId?.let {
            if (!viewModel.hasIssuedId()) viewModel.localDataRepository.saveUltraId(it)
        }
    }
}
