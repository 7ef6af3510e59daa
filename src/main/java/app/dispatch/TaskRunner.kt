/*
 * Runs one camera-side task picked by kind over two arguments: pruning capture listeners,
 * releasing a surface pair, forwarding a configured session, passing a processed image along a
 * capture pipeline, saving a captured file to its destination, and rethrowing a fragment
 * strict-mode violation. The save branch settles the outcome first, then reports either an error
 * through saver.d or success on the saver.r executor.
 */
package app.dispatch

import android.content.ContentValues
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.fragment.app.strictmode.Violation
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.RejectedExecutionException
import app.dispatch.q_2

class TaskRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val ownerChain = first as q_2.b_2
                val tnaResult = second as TotalCaptureResult
                val collectedCaptureInfoSet = HashSet<q_2.c_2>()
                val listeners = ownerChain.a
                // Listeners whose a returns true for this result are collected and removed after
                // the loop, so the collection is not changed while being iterated.
                for (iterator in listeners) {
                    if (iterator.a(tnaResult)) {
                        collectedCaptureInfoSet.add(iterator)
                    }
                }
                if (!collectedCaptureInfoSet.isEmpty()) {
                    listeners.removeAll(collectedCaptureInfoSet)
                }
            }
            1 -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
            2 -> {
                (first as r.f_2.c_2).a.onConfigured(second as CameraCaptureSession)
            }
            3 -> {
                val pipeline = first as w.z_2
                val v = second as w.l0_2

                // The closed flag i is read under lock h; a closed pipeline skips processing but
                // still clears j and calls e below.
                val closed = synchronized(pipeline.h) { pipeline.i }
                if (!closed) {
                    // Size takes width then height, so v.h() supplies the width and v.c() the
                    // height.
                    val size = Size(v.h(), v.c())
                    val imageInfo = pipeline.g!!
                    // Only the first tag key is used; g must be non-null and hold at least one
                    // key, or this throws before anything is sent.
                    val tagKey = imageInfo.b().b().iterator().next() as String
                    val captureId = imageInfo.b().a(tagKey) as Int
                    val settableImage = w.f1_2(v, size, imageInfo)
                    // g is cleared before the hand-off, so even a failing b.d leaves it null.
                    pipeline.g = null
                    val imageBundle = w.g1_2(
                        tagKey,
                        Collections.singletonList(captureId)
                    )
                    imageBundle.c(settableImage)
                    try {
                        pipeline.b.d(imageBundle)
                    } catch (e2: Exception) {
                        w.p0_2.b(
                            "CaptureProcessorPipeline",
                            "Post processing image failed! " + e2.message,
                        )
                    }
                }
                synchronized(pipeline.h) {
                    pipeline.j = false
                }
                pipeline.e()
            }
            4 -> {
                val saver = first as w.n0_2
                val capturedFile = second as File
                val saveParams = saver.q
                var exception: Exception? = null
                var errorMessage: String? = null
                var result: w.n0_2.c_2? = null
                var outputFileResults: Uri? = null
                try {
                    val outputFileUri = saveParams.c
                    val contentResolver = saveParams.b
                    val contentValues = saveParams.d
                    // A content-resolver save needs all three of URI, resolver and values; missing
                    // any one switches to the stream or file path. With neither stream nor file,
                    // nothing is written and result stays null, so success is reported with a null
                    // URI.
                    if (outputFileUri == null || contentResolver == null || contentValues == null) {
                        val outputStream = saveParams.e
                        if (outputStream != null) {
                            w.n0_2.a(capturedFile, outputStream)
                        } else if (saveParams.a != null) {
                            val file1 = saveParams.a
                            if (file1.exists()) {
                                file1.delete()
                            }
                            // The existing destination is deleted before renaming; if the rename
                            // fails the file URI is still set, but the non-null result reports an
                            // error instead.
                            if (!capturedFile.renameTo(file1)) {
                                result = w.n0_2.c_2.FILE_IO_FAILED
                                errorMessage = "Failed to rename file."
                            }
                            outputFileResults = Uri.fromFile(file1)
                        }
                    } else {
                        val cV = if (contentValues != null) ContentValues(contentValues) else ContentValues()
                        if (Build.VERSION.SDK_INT >= 29) {
                            // From API 29 the row is inserted with is_pending set to 1, the
                            // MediaStore flag that hides it until cleared.
                            cV.put("is_pending", 1)
                        }
                        outputFileResults = contentResolver.insert(outputFileUri, cV)
                        if (outputFileResults == null) {
                            result = w.n0_2.c_2.FILE_IO_FAILED
                            errorMessage = "Failed to insert URI."
                        } else {
                            if (!saver.b(capturedFile, outputFileResults)) {
                                result = w.n0_2.c_2.FILE_IO_FAILED
                                errorMessage = "Failed to save to URI."
                            }
                            // e is called on the inserted URI even when copying into it failed.
                            saver.e(outputFileResults)
                        }
                    }
                } catch (e: IOException) {
                    exception = e
                    result = w.n0_2.c_2.FILE_IO_FAILED
                    errorMessage = "Failed to write destination file."
                } catch (e2: IllegalArgumentException) {
                    exception = e2
                    result = w.n0_2.c_2.FILE_IO_FAILED
                    errorMessage = "Failed to write destination file."
                } finally {
                    // The temporary capture is deleted on every path, including after a successful
                    // rename, when it no longer exists at that path.
                    capturedFile.delete()
                }
                if (result != null) {
                    saver.d(result, errorMessage, exception)
                    return
                }
                try {
                    // Success is delivered on saver.r; if that executor rejects the task, the
                    // callback is skipped with only a log.
                    saver.r.execute(CallbackRunnable(3, saver, outputFileResults))
                } catch (e: RejectedExecutionException) {
                    w.p0_2.b(
                        "ImageSaver",
                        "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.",
                    )
                }
            }
            5 -> {
                first as x.f_2
                throw NullPointerException()
            }
            else -> {
                val s = first as String?
                val currentVersion = second as Violation
                // The violation is logged with the fragment name s and then thrown out of run, so
                // it propagates to whatever thread runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $s", currentVersion)
                throw currentVersion
            }
        }
    }
}
