package app.card.top

import android.os.Parcelable
import androidx.core.os.bundleOf
import app.extensions.isDialogShowing
import app.home.HomeEvent
import app.review.ReviewAppHandler
import jp.velmero.core.data.models.EvaluationState
import jp.velmero.core.data.models.ImportantNotification
import notification.dialog.ImportanceNotificationDialog
import review.SupportAppStep

/**
 * Handles each HomeEvent for the card screen, acting directly on the fragment's dialogs, view
 * models and review handler.
 */
class CardEventObserver(
    private val fragment: CardFragment
) : (HomeEvent) -> Unit {

    override fun invoke(homeEvent: HomeEvent) {
        when(homeEvent) {
            is HomeEvent.TermsOfServiceEvent -> {
                fragment.viewModel.localDataRepository.saveTermAndService(homeEvent.data)
                fragment.termAndServiceDialog.termAndService = homeEvent.data
                // The terms are saved and set on the dialog every time, but shown only if not
                // already showing, the fragment is visible and tab 0 is selected.
                if(!fragment.termAndServiceDialog.isShowing && fragment.isVisible &&
                    fragment.viewModel.selectedTab == 0)
                    fragment.termAndServiceDialog.show()
            }
            is HomeEvent.ImportantNotificationEvent -> {
                var noti = fragment.cardInfo
                    ?.requireArguments()?.getParcelable<Parcelable>(
                        "jp.velmero.feature.main.notification.dialog.NOTIFICATION_ARG") as? ImportantNotification
                // An equal notification is not shown again; the queue moves on only when its
                // dialog is not currently showing.
                if(noti == homeEvent.data) {
                    if(fragment.cardInfo?.isDialogShowing() != true) {
                        fragment.cardViewModel.showNextDialog()
                    }
                } else {
                    // A different notification replaces cardInfo; its dismiss action clears
                    // cardInfo again.
                    fragment.cardInfo = ImportanceNotificationDialog().apply {
                        arguments = bundleOf(
                            "jp.velmero.feature.main.notification.dialog.NOTIFICATION_ARG" to homeEvent.data
                        )
                        onDismissCallback = NotificationDismissAction(fragment, homeEvent.data)
                    }
                    fragment.cardInfo?.show(fragment.childFragmentManager,
                        ImportanceNotificationDialog::class.simpleName)
                }
            }
            is HomeEvent.ReviewEvent -> {
                val evaluation = homeEvent.data
                val currentReview = fragment.reviewHandler
                // A repeat event with the same evaluation state and an active step is ignored, so
                // its dialog is not rebuilt.
                if(currentReview == null ||
                        currentReview.step == null ||
                        evaluation.evaluationState != currentReview.evaluation.evaluationState) {
                    // The old handler's dialog is dismissed and cleared before it is replaced.
                    fragment.reviewHandler?.apply {
                        step?.dismissDialog()
                        clear()
                    }
                    fragment.reviewHandler = ReviewAppHandler(
                            fragment.requireActivity(),
                            evaluation,
                            EvaluationCodeHandler(evaluation, fragment),
                            BooleanFlagSetter(fragment)
                    )
                    fragment.reviewHandler?.apply {
                        when(val state = this.evaluation.evaluationState) {
                            is EvaluationState.Silent -> { }
                            is EvaluationState.Review -> {
                                // onBooleanFlag(true) runs before the support dialog is shown; a
                                // Silent state shows nothing.
                                onBooleanFlag(true)
                                step = SupportAppStep(this, state.seq)
                                step?.showDialog()
                            }
                        }
                    }
                }
            }
        }
    }
}
