/*
 * Passed to the submit button's ClickSubscriber; onNetworkUnavailable calls the fragment's
 * refresh.
 */
package app.inputphone

import app.format.ClickThrottle.NetworkUnavailableListener

class SmsRetryListener(private val owner: ConfirmCodeSmsFragment) :
    NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}
