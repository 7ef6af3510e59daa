/*
 * Wires three views of the card-option screen to actions: a function object that, when invoked,
 * subscribes to throttled clicks on each and returns one Disposable covering all three. The caller
 * owns that Disposable and disposes it to end every subscription. Each invocation builds a new,
 * independent set.
 */
package app.card.issuance

import android.os.Bundle
import app.format.throttleClicks
import databinding.CardIssuanceBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import navigation.flow.CardOptionStep

/**
 * status and pendingIssuance are fixed at construction, so every activation click sends these same
 * values.
 */
class ButtonBindingAction(
    private val fragment: RealCardOptionFragment,
    private val status: Int,
    private val pendingIssuance: PendingIssuanceResponseModel
) : () -> Disposable {

    /**
     * Binds throttled clicks to three views. The returned Disposable is a composite
     * of all three subscriptions.
     */
    override fun invoke(): Disposable {
        // 申し込むボタン
        return fragment.viewBinding.btnCardApplication.throttleClicks()
            .subscribe { _ ->
                fragment.viewModel.errorEvent.setValue(CardOptionStep.SELECT_CARD_TYPE.name)
            }.let { applicationDisposable ->
                // 登録に進むボタン
                val throttledBtnCardActivation = fragment.viewBinding.btnCardActivation

                // The navigation below runs only while the fragment is attached to an activity; a
                // click after detachment does nothing.
                throttledBtnCardActivation.throttleClicks()
                    .subscribe { _ ->
                        fragment.activity?.let { activity ->
                            fragment.applicationNavigator.navigate(activity, Bundle().apply {
                                putInt("extra-uno-card-status", status)
                                // A null issueCard or a null id is written as 0, so the extra is
                                // always present.
                                putInt("extra-issuance-id", pendingIssuance.issueCard?.id ?: 0)
                            })
                        }
                    }.let { activationDisposable ->
                        // カード開設進捗
                        val throttledCardView = fragment.viewBinding.cardView3
                        // This subscription is made last, after the other two exist, so the
                        // composite can take all three disposables at once.
                        throttledCardView.throttleClicks()
                            .subscribe { _ ->
                                fragment.viewModel.loadDorvoTor()
                            }.let { CompositeDisposable(applicationDisposable, activationDisposable, it) }
                    }
            }
    }
}
