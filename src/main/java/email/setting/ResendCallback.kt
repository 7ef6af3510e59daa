/*
 * Network-unavailable listener for the subtitleText click stream; it refreshes the fragment.
 */
package email.setting

import app.format.ClickThrottle

class ResendCallback(private val fragment: ConfirmSmsFragment) : ClickThrottle.NetworkUnavailableListener{

    override fun onNetworkUnavailable() {
        val q = fragment
        q.refresh()
    }
}
