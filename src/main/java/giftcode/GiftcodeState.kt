/*
 * Lists the gift-code notice states; ShowMaintenance carries a possibly null server message plus a
 * default string resource.
 */
package giftcode

import jp.velmero.R

sealed interface GiftcodeState {
    object Hidden : GiftcodeState
    data class ShowMaintenance(
        val message: String?,
        val defaultRes: Int = R.string.text_msg_maintenance_charge_feature,
    ) : GiftcodeState
}
