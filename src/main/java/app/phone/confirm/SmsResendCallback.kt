/*
 * Network-unavailable listener for the resend button's clicks; it only refreshes the confirm-code
 * fragment.
 */
package app.phone.confirm

import app.format.ClickThrottle

class SmsResendCallback(
    private val fragment: PhoneConfirmCodeFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}
