/*
 * Gift-code dialog listener that closes ChargeGiftCodeActivity on confirm, used by the success
 * dialog.
 */
package jp.velmero.feature.charge.gift_code

import popup.GiftCodeDialogListener

class FinishActivityCallback(private val activity: ChargeGiftCodeActivity) : GiftCodeDialogListener {
    override fun onConfirm() {
        activity.finish()
    }

}
