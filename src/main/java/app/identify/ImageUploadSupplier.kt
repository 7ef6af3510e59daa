package app.identify

import android.net.Uri
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class ImageUploadSupplier(private val viewModel: IdentifyViewModel, private val imageUri: Uri) : () -> Any {
    override fun invoke(): Any {
        // The upload carries selectedTag, so an option should be chosen before uploading.
        val imageData = viewModel.telsaVoRepository.uploadImage(imageUri, viewModel.getCardId(), viewModel.selectedTag)
        // On success the returned card goes to cardState through CardLoadedHandler.
        return imageData.subscribeAndObserveSingle(viewModel.schedulerProvider).bindLiveData(viewModel.loading)
            .subscribeSingle(ErrorReporter2(viewModel), CardLoadedHandler(viewModel))
    }
}
