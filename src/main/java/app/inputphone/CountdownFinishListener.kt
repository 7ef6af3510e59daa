/*
 * Passed to the resend button's ClickSubscriber; onNetworkUnavailable calls the fragment's
 * refresh.
 */
package app.inputphone

import app.format.ClickThrottle.NetworkUnavailableListener

class CountdownFinishListener(private val owner: ConfirmCodeSmsFragment) :
    NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}
