/*
 * Groups unrelated helpers and callbacks that share no state. The static helpers read values with
 * defaults from y1_2 options, combine strings and hashes, build a single-entry map, and wrap a
 * bean definition in cm.a_2 before adding it to a Koin module. The instance callbacks close a
 * stray image, join blob rows from a cursor into one byte array, fetch an executor from
 * ExecutorsRegistrar, look up the installer package name, and return z7.j_2.e(null).
 */
package androidx.camera.core.impl

import android.content.Context
import android.database.Cursor
import android.util.Log
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition

class x1_2 : t9.e_2, w0.a_2, z5.p_2.a_2, qa.f_2.a_2, z7.f_2 {

    companion object {
        @JvmStatic
        fun d(options: y1_2): Int =
            options.d(y1_2.p, 0)

        @JvmStatic
        fun e(options: y1_2, defaultValue: String): String =
            options.d(b0.g_2.u, defaultValue)

        @JvmStatic
        fun f(options: y1_2): Boolean =
            options.d(y1_2.s, false)

        /**
         * Arithmetic wraps on Int overflow. For example "a" hashes to 97, so g("a", 1, 31) gives
         * (97 + 1) * 31 = 3038.
         */
        @JvmStatic
        fun g(value: String, seed: Int, factor: Int): Int =
            (value.hashCode() + seed) * factor

        /**
         * For example h("x", 1, "y", 2) yields "x1y2".
         */
        @JvmStatic
        fun h(first: String, number: Int, second: String, number2: Int): String {
            return StringBuilder(first)
                .append(number).append(second)
                .append(number2).toString()
        }

        @JvmStatic
        fun i(key: Class<*>, value: da.a_2): HashMap<Class<*>, da.a_2> {
            return hashMapOf(key to value)
        }

        // ファクトリを生成して registry に登録する
        @JvmStatic
        fun j(factory: BeanDefinition, registry: Module, other: Module, tag: String, label: String) {
            val instance = cm.a_2(factory)
            registry.a(instance)
        }
    }

    override fun a(image: w0) {
        // The use block closes the acquired image after logging it. Only IllegalStateException is
        // caught, so other exceptions propagate.
        try {
            // auto close 機能のための use ブロック
            image.i().use { acquired ->
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: $acquired")
            }
        } catch (e: IllegalStateException) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e)
        }
    }

    // z5.p_2.a_2
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val chunks = arrayListOf<ByteArray>()
        var totalSize = 0

        // The first pass collects the column 0 blobs and their total size so the result array is
        // allocated once. Blobs of 3 and 2 bytes give 5 bytes, with the second copied at offset 3,
        // and an empty cursor gives an empty array.
        while (cursor.moveToNext()) {
            val bytes = cursor.getBlob(0)
            totalSize += bytes.size
            chunks.add(bytes)
        }

        val result = ByteArray(totalSize)
        var position = 0
        for (i in chunks.indices) {
            val chunk = chunks[i]
            System.arraycopy(chunk, 0, result, position, chunk.size)
            position += chunk.size
        }
        return result
    }

    override fun b(container: t9.s_2): Any? {
        return ExecutorsRegistrar.b.get()
    }

    override fun c(context: Context): String {
        val packageManager = context.packageManager
        val installerPackageName = packageManager.getInstallerPackageName(context.packageName)

        return if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName)
        } else {
            ""
        }
    }

    override fun then(result: Any?): z7.g_2 {
        return z7.j_2.e(null)
    }
}
