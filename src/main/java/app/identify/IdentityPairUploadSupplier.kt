package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Uploads the picked front and back photos of the identity document together, tagged with the
 * selected document type; a side not picked again is sent as null. On success the returned card
 * goes to cardState through CardLoadedHandler, which also closes the document screen.
 */
class IdentityPairUploadSupplier(private val viewModel: IdentifyViewModel) : () -> Disposable {

    override fun invoke(): Disposable =
        viewModel.telsaVoRepository.verifyIdentityPair(
            viewModel.getCardId(), viewModel.frontImageUri, viewModel.backImageUri, viewModel.selectedTag
        )
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe({ card -> card?.let { CardLoadedHandler(viewModel)(it) } }, { ErrorReporter2(viewModel)(it) })
}
