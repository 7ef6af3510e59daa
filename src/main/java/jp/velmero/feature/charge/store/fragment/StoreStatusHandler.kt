/*
 * Decides from the charge status response whether the selected store can be charged. A selected
 * store with status 2 navigates to the charge screen. A selected store with any other or missing
 * status shows its maintenance message. All availability branches are checked before any
 * maintenance branch, so an available selected store navigates even when another selected store is
 * unavailable.
 */
package jp.velmero.feature.charge.store.fragment

import androidx.navigation.fragment.findNavController
import jp.velmero.R
import jp.velmero.core.data.models.ChargeStatusModel

class StoreStatusHandler(
    private val fragment: SelectStoreFragment
) : (ChargeStatusModel) -> Unit {

    override fun invoke(response: ChargeStatusModel) {
        // A status of 2 means the selected store is available; otherwise show its maintenance message
        when {
            // A null status never equals 2, so it falls through to the maintenance branches.
            response.gmoChargeCombini10001 != null && response.gmoChargeCombini10001 == 2 && fragment.binding.combini10001.isStoreSelected() ->
                fragment.findNavController()
                    .navigate(R.id.action_selectStoreFragment_to_chargeByStoreFragment)

            response.gmoChargeCombini10002 != null && response.gmoChargeCombini10002 == 2 && fragment.binding.combini10002.isStoreSelected() ->
                fragment.findNavController()
                    .navigate(R.id.action_selectStoreFragment_to_chargeByStoreFragment)

            response.gmoChargeCombini10005 != null && response.gmoChargeCombini10005 == 2 && fragment.binding.combini10005.isStoreSelected() ->
                fragment.findNavController()
                    .navigate(R.id.action_selectStoreFragment_to_chargeByStoreFragment)

            response.gmoChargeCombini10008 != null && response.gmoChargeCombini10008 == 2 && fragment.binding.combini10008.isStoreSelected() ->
                fragment.findNavController()
                    .navigate(R.id.action_selectStoreFragment_to_chargeByStoreFragment)

            // Reached only when no selected store is available. Example: with 10002 selected,
            // status 1 and no message for 10002, the default maintenance text is shown. With no
            // store selected, the final branch shows that same text.
            fragment.binding.combini10001.isStoreSelected() -> {
                // A null messagesMaintenance and a null per-store message both fall back to the
                // same default string.
                val maintenanceMessage = response.messagesMaintenance?.gmoChargeCombini10001
                    ?: fragment.getString(R.string.text_msg_maintenance_charge_feature)
                fragment.showMessage(maintenanceMessage)
            }

            fragment.binding.combini10002.isStoreSelected() -> {
                val maintenanceMessage = response.messagesMaintenance?.gmoChargeCombini10002
                    ?: fragment.getString(R.string.text_msg_maintenance_charge_feature)
                fragment.showMessage(maintenanceMessage)
            }

            fragment.binding.combini10005.isStoreSelected() -> {
                val maintenanceMessage = response.messagesMaintenance?.gmoChargeCombini10005
                    ?: fragment.getString(R.string.text_msg_maintenance_charge_feature)
                fragment.showMessage(maintenanceMessage)
            }

            fragment.binding.combini10008.isStoreSelected() -> {
                val maintenanceMessage = response.messagesMaintenance?.gmoChargeCombini10008
                    ?: fragment.getString(R.string.text_msg_maintenance_charge_feature)
                fragment.showMessage(maintenanceMessage)
            }

            else -> fragment.showMessage(
                fragment.getString(R.string.text_msg_maintenance_charge_feature)
            )
        }
    }
}
