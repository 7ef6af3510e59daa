/*
 * Refreshes the confirm-SMS fragment when a resend click finds no network.
 */
package app.registration

import app.format.ClickThrottle

class ResendClickListener(private val fragment: ConfirmSmsFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}
