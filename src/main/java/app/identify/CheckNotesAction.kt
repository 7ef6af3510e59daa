package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Marks the card notes as read for the current card when the notes page opens. The updated card
 * replaces cardState; failures go to apiErrors.
 */
class CheckNotesAction(private val viewModel: IdentifyViewModel) : () -> Disposable {

    override fun invoke(): Disposable =
        viewModel.telsaVoRepository.checkNotes(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe({ viewModel.cardState.value = it }, { viewModel.apiErrors.value = it })
}
