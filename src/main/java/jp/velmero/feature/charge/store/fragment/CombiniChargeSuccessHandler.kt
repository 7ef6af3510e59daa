/*
 * Navigates from the charge screen to the success screen once a combini charge succeeds; the
 * deposit was already stored on the view model by the earlier doOnSuccess step.
 */
package jp.velmero.feature.charge.store.fragment

import androidx.navigation.fragment.findNavController
import jp.velmero.R
import jp.velmero.core.data.models.CombiniDepositModel

class CombiniChargeSuccessHandler(
    private val fragment: ChargeByStoreFragment
) : (CombiniDepositModel) -> Unit {

    override fun invoke(response: CombiniDepositModel) {
        response.confNo
        fragment.findNavController().navigate(
            R.id.action_chargeByStoreFragment_to_chargeByStoreSuccessFragment
        )
    }
}
