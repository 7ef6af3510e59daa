/*
 * When ClickThrottle reports no network, reloads the screen through the fragment's refresh.
 */
package app.selsarel

import app.format.ClickThrottle

class ReloadCallback(private val fragment: SelsaRelFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() = fragment.refresh()
}
