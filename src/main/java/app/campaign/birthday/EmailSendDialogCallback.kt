/*
 * On confirm, subscribes to the view model's card-info source and hands the subscription to the
 * fragment, so a success resets the countdown and an error shows an API error.
 */
package app.campaign.birthday

import app.dialog.ConfirmDialogFragment
import io.reactivex.rxkotlin.subscribeBy

class EmailSendDialogCallback(
    val fragment: ConfirmCodeSmsFragment,
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        fragment.addDisposable {
            fragment.viewModel.observeCardInfo().subscribeBy(
                onError = ErrorConsumer(fragment),
                onSuccess = CountdownResetAction(fragment),
            )
        }
    }

    /**
     * Cancelling starts no request.
     */
    override fun onNegative() {}
}
