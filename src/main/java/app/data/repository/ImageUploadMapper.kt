package app.data.repository

import android.net.Uri
import app.format.ImageUtils
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Either side of the returned pair is null when its Uri is null.
 */
class ImageUploadMapper(val repo: PendingIssuanceRepositoryImpl) : Function1<Pair<Uri?, Uri?>, Pair<bl.b0_2.c_2?, bl.b0_2.c_2?>> {
    override fun invoke(uris: Pair<Uri?, Uri?>): Pair<bl.b0_2.c_2?, bl.b0_2.c_2?> {
        val (frontUri, backUri) = uris
        val ctx = repo.context

        // Errors from buildImagePart are not caught here, so they propagate to the caller.
        val frontPart = frontUri?.let { u ->
            ImageUtils.buildImagePart(ctx, u)
        }

        var backPart: bl.b0_2.c_2? = null
        backUri?.let { u ->
            try {
                // The file name is built from the current time with second resolution, so two
                // uploads within the same second get the same name.
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val compressedBytes = ImageUtils.compressImage(ctx, u)

                // If compression returns null, the back part stays null.
                if (compressedBytes != null) {
                    val mediaType = bl.a0_2.a_2.b("multipart/form-data")
                    val length = compressedBytes.size
                    cl.c_2.c(compressedBytes.size.toLong(), 0L, length.toLong())
                    val requestBody = bl.g0_2(mediaType, compressedBytes, length, 0)
                    // The server reads the back image from the "id_back_file" form field.
                    backPart = bl.b0_2.c_2.a_2.b(
                        "id_back_file",
                        "Img_$dateFormat.jpeg",
                        requestBody
                    )
                }
            } catch (e: FileNotFoundException) {
                // a missing back image leaves the back part null
            }
        }

        return Pair(frontPart, backPart)
    }
}
