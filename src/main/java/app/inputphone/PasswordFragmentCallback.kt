package app.inputphone

import app.format.ClickListeners

/**
 * Refreshes the fragment when a submit tap finds no network.
 */
class PasswordFragmentCallback(
    private val fragment: ConfirmPasswordFragment
) : ClickListeners.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}
