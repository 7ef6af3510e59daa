/*
 * Refreshes the confirm-SMS fragment when a submit click finds no network.
 */
package app.registration

import app.format.ClickThrottle

class SubmitClickListener(private val fragment: ConfirmSmsFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}
