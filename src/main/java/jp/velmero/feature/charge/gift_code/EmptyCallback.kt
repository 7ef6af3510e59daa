/*
 * Gift-code dialog listener that takes no action on confirm; the fail dialog uses it.
 */
package jp.velmero.feature.charge.gift_code

import popup.GiftCodeDialogListener

class EmptyCallback : GiftCodeDialogListener {
    override fun onConfirm() {
    }
}
