/*
 * Handles the dialog's confirm action only while the fragment has an activity. It pops the back
 * stack to index 2 and posts navigation to the main setting step. It then resets
 * emailUpdatedEvents to false and clears the saved countdown time.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import app.dialog.AlertDialogFragment
import app.extensions.popBackStackToIndex
import navigation.flow.DorvoTorStep

class SettingsDialogCallback(
    private val fragment: ConfirmCodeSmsFragment,
    private val viewModel: DorvoTorViewModel,
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        with(fragment) {
            if (activity != null) {
                activity?.popBackStackToIndex(2)
                viewModel
                    .postNavigation(
                        DorvoTorStep.GO_TO_SETTING_MAIN,
                    )
                this@SettingsDialogCallback.viewModel.emailUpdatedEvents.value = false
                this@SettingsDialogCallback.viewModel.timerCountdownRepository.clearTime(
                    "KEY_TIME_CAMPAIGN_7BK_EMAIL",
                )
            }
        }
    }
}
