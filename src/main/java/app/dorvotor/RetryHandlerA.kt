/*
 * ClickThrottle listener that calls refresh on the confirm fragment.
 */
package app.dorvotor

import app.format.ClickThrottle

class RetryHandlerA(private val viewModel: ConfirmDorvoTorTypeFragment) : ClickThrottle.Listener {
    override fun onClick() {
        viewModel.refresh()
    }
}
