/*
 * Adapts one object to three single-method interfaces: a capture-result check delegated to i0_2.a
 * with true, a cursor mapping in apply, and a data-binding lookup in b. Only apply looks at kind.
 */
package app.dispatch

import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.util.Base64
import androidx.databinding.ViewDataBinding
import java.lang.ref.ReferenceQueue
import app.dispatch.i0_2

class CursorMapper(
    val kind: Int,
) : i0_2.e_2.a_2, androidx.databinding.b_2, z5.p_2.a_2 {

    override fun a(captureResult: TotalCaptureResult): Boolean {
        return i0_2.a(captureResult, true)
    }

    override fun apply(x: Any?): Any? {
        // Kind 3 only reports, as a Boolean, whether the cursor has any rows; every other kind
        // reads all remaining rows into a list.
        when (kind) {
            3 -> {
                return (x as Cursor).count > 0
            }
            else -> {
                val cursor1 = x as Cursor
                val bufferedList = java.util.ArrayList<Any>()
                // Iteration starts from the cursor's current position and the cursor is left open;
                // column 0 is never read.
                while (cursor1.moveToNext()) {
                    val httpClientSettings = s5.s_2.a()
                    httpClientSettings.b(cursor1.getString(1))
                    httpClientSettings.c(c6.a_2.b(cursor1.getInt(2)))
                    val signature = cursor1.getString(3)
                    // Column 3 holds Base64 text decoded with DEFAULT flags; a null column stays
                    // null rather than becoming an empty array.
                    httpClientSettings.b = if (signature == null) null else android.util.Base64.decode(signature, android.util.Base64.DEFAULT)
                    bufferedList += httpClientSettings.a()
                }
                return bufferedList
            }
        }
    }

    override fun b(
        bindings: ViewDataBinding,
        previousBinding: Int,
        referenceQueue: ReferenceQueue<*>,
    ): androidx.databinding.j_2? {
        return androidx.databinding.i_2.a_2(bindings, previousBinding, referenceQueue).c
    }
}
