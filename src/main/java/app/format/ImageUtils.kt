/*
 * Small formatting helpers plus upload preparation. compressImage decodes an image from a content
 * Uri at a reduced sample size and rotates it upright from its EXIF orientation. It then
 * re-encodes it as JPEG, lowering quality until the bytes fit within 2 MiB. buildImagePart wraps
 * that result in a multipart form part.
 */
package app.format

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import androidx.exifinterface.media.ExifInterface
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageUtils {

    @JvmStatic
    fun formatNumber(number: Long): String {
        // Groups digits by thousands, for example 1234567 becomes 1,234,567, with the separator
        // taken from the Japanese locale symbols.
        val formatter = java.text.DecimalFormat("###,###,###")
        val symbols = java.text.DecimalFormatSymbols(java.util.Locale.JAPAN)
        formatter.decimalFormatSymbols = symbols
        return formatter.format(number)
    }

    @JvmStatic
    fun isNullOrEmpty(string: String?): Boolean {
        return string == null || string.isEmpty() || "" == string
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun compressImage(context: android.content.Context, imageUri: android.net.Uri): ByteArray? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        var inputStream = context.contentResolver.openInputStream(imageUri)
        // This bounds-only pass reads the size without allocating pixels. It consumes the stream,
        // so a fresh stream is opened for the real decode.
        inputStream.use { BitmapFactory.decodeStream(it, Rect(), options) }
        var sampleSize = 1
        val height = options.outHeight
        val width = options.outWidth
        val maxHeight = 5120
        val maxWidth = 5210
        if (height > maxHeight || width > maxWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles the sample size while both halved dimensions divided by it exceed the
            // limits. For 24000x24000: 12000 gives 2, 6000 gives 4, and 3000 stops, so 6000x6000
            // is decoded. An image oversized in only one dimension keeps 1.
            while (halfHeight / sampleSize > maxHeight && halfWidth / sampleSize > maxWidth) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inDither = true
        inputStream = context.contentResolver.openInputStream(imageUri)
        // If decoding fails, decodeStream returns null and the whole method returns null.
        var bitmap = inputStream.use { BitmapFactory.decodeStream(it, Rect(), options) } ?: return null

        var rotationAngle = 0.0f
        // An unreadable EXIF block leaves the image unrotated, but a null stream here returns null
        // for the whole call.
        try {
            val stream = context.contentResolver.openInputStream(imageUri) ?: return null
            stream.use {
                // Orientation 6, 3 and 8 map to clockwise rotations of 90, 180 and 270 degrees.
                // Mirrored or unknown values leave the angle at 0.
                val exa = ExifInterface(it).getAttributeInt("Orientation", 1)
                rotationAngle = when (exa) {
                    6 -> 90f
                    3 -> 180f
                    8 -> 270f
                    else -> 0.0f
                }
            }
        } catch (unused2: IOException) {
        }

        if (rotationAngle > 0.0f) {
            // Rotating through the Matrix swaps width and height for 90 and 270 degrees, and the
            // true flag filters the resampled pixels.
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                Matrix().apply { postRotate(rotationAngle) },
                true
            )!!
        }

        // Compress image
        var quality = 100
        var outputStream: ByteArrayOutputStream
        var byteArray: ByteArray
        // Each pass re-encodes the bitmap at a quality 5 lower than the last: 100, 95, 90 and so
        // on. The loop stops at the first output of at most 2,097,152 bytes, and byteArray keeps
        // that attempt.
        do {
            outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            byteArray = outputStream.toByteArray()
            quality -= 5
        } while (outputStream.toByteArray().size > 1024 * 1024 * 2)

        return byteArray
    }

    @JvmStatic
    @android.annotation.SuppressLint("SimpleDateFormat")
    fun buildImagePart(context: android.content.Context, imageUri: android.net.Uri): MultipartBody.Part? {
        return try {
            // The name uses a timestamp with second resolution, so two calls within the same
            // second produce the same file name.
            val imageName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageBytes = compressImage(context, imageUri) ?: return null
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            val length = imageBytes.size
            val requestBody = imageBytes.toRequestBody(mediaType, 0, length)
            // Returns null when the Uri cannot be opened or decoding fails. Other exceptions
            // propagate to the caller.
            MultipartBody.Part.createFormData(
                "id_front_file",
                "Img_$imageName.jpeg",
                requestBody
            )
        } catch (unused: FileNotFoundException) {
            null
        }
    }
}
