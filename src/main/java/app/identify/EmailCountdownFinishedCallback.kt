/*
 * Dialog confirmation handler that pops the back stack to index 2, sets navigationStateLive to
 * false and clears the stored email countdown time.
 */
package app.identify

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackToIndex

class EmailCountdownFinishedCallback(
    private val fragment: ConfirmSmsForEmailFragment,
    private val viewModel: IdentifyViewModel,
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        // When the fragment is detached, confirming does nothing, so the navigation and countdown
        // state stay as they are.
        if (fragment.activity != null) {
            fragment.activity?.popBackStackToIndex(2)

            // Reset navigation state
            viewModel.navigationStateLive.value = false

            // Clear persisted countdown state
            viewModel.timerCountdownRepository.clearTime("KEY_TIME_EMAIL_START_COUNT_DOWN")
        }
    }
}
