package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.local.UltraCardModel

class CardAlternateFetch(private val viewModel: DorvoTorViewModel) : () -> Disposable {
    /**
     * Marks the notes as read for getCardId(); success posts the model to cardLiveData, failure goes
     * to apiErrors.
     */
    override fun invoke(): Disposable =
        viewModel.dorvoTorRepository.updateCardNote(viewModel.getCardId())
            .cast(UltraCardModel::class.java)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(onError = CampaignErrorForwarder(viewModel), onSuccess = CardModelPoster(viewModel))
}
