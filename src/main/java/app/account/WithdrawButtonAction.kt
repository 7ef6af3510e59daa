/*
 * Disables the withdraw view and then launches companyInfoService with the fragment's activity;
 * requireActivity throws if the fragment is detached.
 */
package app.account

import app.extensions.setViewEnabled

class WithdrawButtonAction(private val fragment: SettingFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        viewBinding.tvWithdraw.setViewEnabled(false)
        companyInfoService.launch(requireActivity())
    }
}
