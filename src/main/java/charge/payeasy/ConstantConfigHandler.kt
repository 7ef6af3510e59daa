/*
 * Posts each loaded ConstantConfigModel to the owner's constantConfig field through postValue.
 */
package charge.payeasy

import jp.velmero.core.data.models.ConstantConfigModel

class ConstantConfigHandler(val owner: ChargePayeasyViewModel) : (ConstantConfigModel) -> Unit {
    override fun invoke(it: ConstantConfigModel) {
        owner.constantConfig.postValue(it)
    }
}
