/*
 * Uploads one identity-document image for the loaded card along with selectedTag, and mirrors
 * progress into loading. A non-null card goes to CardLoadedHandler, a null result is ignored, and
 * failures go to ErrorReporter2.
 */
package app.identify

import android.net.Uri
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

class ImageUploadSupplier(private val viewModel: IdentifyViewModel, private val imageUri: Uri) : () -> Disposable {
    override fun invoke(): Disposable {
        val imageData = viewModel.telsaVoRepository.verifyIdentityUri(imageUri, viewModel.getCardId(), viewModel.selectedTag)
        return imageData.subscribeAndObserveSingle(viewModel.schedulerProvider).bindLiveData(viewModel.loading)
            .subscribe({ card -> card?.let { CardLoadedHandler(viewModel)(it) } }, { ErrorReporter2(viewModel)(it) })
    }
}
