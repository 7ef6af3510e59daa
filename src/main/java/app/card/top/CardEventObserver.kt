/*
 * Turns each HomeEvent into the matching dialog on the card fragment: terms of service, an
 * important notification, or a review prompt. Terms are saved locally and given to the fragment's
 * existing terms dialog. A notification is compared with the one the current notification dialog
 * was built with. A repeat only moves the view model's dialog queue along, while a new one builds
 * and shows a fresh dialog. A review event replaces the fragment's ReviewAppHandler when there is
 * no handler, no active step or a changed evaluation state.
 */
package app.card.top

import android.os.Parcelable
import androidx.core.os.bundleOf
import app.extensions.isDialogShowing
import app.home.HomeEvent
import reviewapp.ReviewAppHandler
import jp.velmero.core.data.models.EvaluationState
import jp.velmero.core.data.models.ImportantNotification
import notification.dialog.ImportanceNotificationDialog
import review.SupportAppStep

class CardEventObserver(
    private val fragment: CardFragment
) : (HomeEvent) -> Unit {

    override fun invoke(homeEvent: HomeEvent) {
        when(homeEvent) {
            is HomeEvent.TermsOfServiceEvent -> {
                fragment.provideViewModel().localDataRepository.saveTermAndServices(homeEvent.data)
                fragment.termAndServiceDialog.termAndService = homeEvent.data
                // The terms dialog shows only if it is not already showing, the fragment is
                // visible and tab 0 is selected; otherwise the data stays set on the dialog for a
                // later show.
                if(!fragment.termAndServiceDialog.isShowing && fragment.isVisible &&
                    fragment.provideViewModel().selectedTab == 0)
                    fragment.termAndServiceDialog.show()
            }
            is HomeEvent.ImportantNotificationEvent -> {
                // Reads back the notification stored in the current dialog's arguments under the
                // same key written below; it is null when there is no dialog.
                var noti = fragment.importanceNotificationDialog
                    ?.requireArguments()?.getParcelable<Parcelable>(
                        "jp.velmero.feature.main.notification.dialog.NOTIFICATION_ARG") as? ImportantNotification
                if(noti == homeEvent.data) {
                    // If the same notification's dialog is not on screen, the next queued dialog
                    // is shown instead of showing this one again.
                    if(fragment.importanceNotificationDialog?.isDialogShowing != true) {
                        fragment.viewModel.showNextDialog()
                    }
                } else {
                    // A different notification replaces importanceNotificationDialog; its dismiss
                    // action clears it again.
                    fragment.importanceNotificationDialog = ImportanceNotificationDialog().apply {
                        arguments = bundleOf(
                            "jp.velmero.feature.main.notification.dialog.NOTIFICATION_ARG" to homeEvent.data
                        )
                        onDismissCallback = NotificationDismissAction(fragment, homeEvent.data)
                    }
                    fragment.importanceNotificationDialog?.show(fragment.childFragmentManager,
                        ImportanceNotificationDialog::class.simpleName)
                }
            }
            is HomeEvent.ReviewEvent -> {
                val evaluation = homeEvent.data
                val currentReview = fragment.reviewAppHandler
                // The handler is rebuilt only if there is none, it has no current step, or its
                // evaluation state differs from the incoming one; otherwise the event is ignored.
                if(currentReview == null ||
                        currentReview.currentStep == null ||
                        evaluation.getEvaluationState() != currentReview.evaluation.getEvaluationState()) {
                    // The previous handler's dialog is dismissed and its state cleared before it
                    // is replaced.
                    fragment.reviewAppHandler?.apply {
                        currentStep?.dismissDialog()
                        clear()
                    }
                    fragment.reviewAppHandler = ReviewAppHandler(
                            fragment.requireActivity(),
                            evaluation,
                            EvaluationCodeHandler(evaluation, fragment),
                            BooleanFlagSetter(fragment)
                    )
                    fragment.reviewAppHandler?.apply {
                        // Only the Review state shows a first step here; Silent assigns no step.
                        when(val state = this.evaluation.getEvaluationState()) {
                            is EvaluationState.Silent -> { }
                            is EvaluationState.Review -> {
                                onBooleanFlag(true)
                                currentStep = SupportAppStep(this, state.seq).also { it.showDialog() }
                            }
                        }
                    }
                }
            }
        }
    }
}
