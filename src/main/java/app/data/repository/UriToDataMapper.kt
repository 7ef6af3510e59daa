package app.data.repository

import android.net.Uri
import app.format.ImageUtils
import okhttp3.MultipartBody

class UriToDataMapper(
    private val repository: PendingIssuanceRepositoryImpl,
) : Function1<Uri, MultipartBody.Part?> {
    /**
     * Builds an image part from the uri using the repository's context.
     */
    override fun invoke(uri: Uri): MultipartBody.Part? {
        return ImageUtils.buildImagePart(repository.context, uri)
    }
}
