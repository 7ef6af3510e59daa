/*
 * Uploads the card's front and back image URIs with the selected tag, binds progress to the
 * loading LiveData, and routes the outcome to UploadErrorHandler or CardModelObserver.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadDataProvider(private val viewModel: IdentifyViewModel) : () -> Any? {
    override fun invoke(): Any? {
        return viewModel.telsaVoRepository
            .uploadDocuments(viewModel.getCardId(),
                viewModel.frontImageUri,
                viewModel.backImageUri,
                viewModel.selectedTag)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(UploadErrorHandler(viewModel), CardModelObserver(viewModel))
    }
}
