/*
 * Turns a pair of image URIs into a pair of multipart parts for upload, using the context held by
 * the given repository. The front part comes from ImageUtils.buildImagePart, and the back part is
 * built here from compressed bytes. A null URI gives a null part in the same slot of the result.
 */
package app.data.repository

import android.net.Uri
import app.format.ImageUtils
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Date

class ImageUploadMapper(val repo: PendingIssuanceRepositoryImpl) : Function1<Pair<Uri?, Uri?>, Pair<MultipartBody.Part?, MultipartBody.Part?>> {
    override fun invoke(uris: Pair<Uri?, Uri?>): Pair<MultipartBody.Part?, MultipartBody.Part?> {
        val (frontUri, backUri) = uris
        val ctx = repo.context

        val frontPart = frontUri?.let { u ->
            ImageUtils.buildImagePart(ctx, u)
        }

        // Declared as a var because it is assigned inside the let lambda; it stays null when
        // backUri is null or compressImage returns null.
        var backPart: MultipartBody.Part? = null
        backUri?.let { u ->
            try {
                // Formatted with the default locale and used only in the file name, so two uploads
                // within the same second get the same name.
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val compressedBytes = ImageUtils.compressImage(ctx, u)

                if (compressedBytes != null) {
                    val mediaType = "multipart/form-data".toMediaTypeOrNull()
                    val length = compressedBytes.size
                    // The body covers the whole array, from offset 0 up to its size.
                    val requestBody = compressedBytes.toRequestBody(mediaType, 0, length)
                    backPart = MultipartBody.Part.createFormData(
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
