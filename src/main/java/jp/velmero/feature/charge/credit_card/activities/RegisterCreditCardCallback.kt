/*
 * Calls refresh on the registration activity when ClickThrottle reports the network unavailable.
 */
package jp.velmero.feature.charge.credit_card.activities

import app.format.ClickThrottle

class RegisterCreditCardCallback(
    val activity: RegisterCreditCardActivity
) : ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        activity.refresh()
    }
}
