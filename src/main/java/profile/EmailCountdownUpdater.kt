/*
 * Writes each countdown tick's remaining seconds into the view model's email countdown.
 */
package profile

class EmailCountdownUpdater(
    private val viewModel: SettingAccountVM
) : (Long) -> Unit {
    override fun invoke(res: Long) {
        viewModel._emailCountdown.value = res
    }
}
