package app.data.repository

import android.net.Uri
import app.format.ImageUtils
import kotlin.jvm.functions.Function1

class UriToDataMapper(
    private val repository: PendingIssuanceRepositoryImpl,
) : Function1<Uri, Any?> {
    /**
     * Builds an image part from the uri using the repository's context.
     */
    override fun invoke(uri: Uri): Any? {
        return ImageUtils.buildImagePart(repository.context, uri)
    }
}
