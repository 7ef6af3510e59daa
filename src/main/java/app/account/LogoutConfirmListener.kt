/*
 * Dialog callback whose positive button reads the device token stored under KEY_DEVICE_TOKEN and
 * starts LogoutFlow with it; the negative button does nothing.
 */
package app.account

import app.dialog.ConfirmDialogFragment

class LogoutConfirmListener(private val fragment: SettingFragment) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() = with(fragment) {
        val deviceToken: String = accountService.get(String::class.java, "KEY_DEVICE_TOKEN")
        viewModel.run { launchJob(LogoutFlow(this, deviceToken)) }
    }

    override fun onNegative() {}
}
