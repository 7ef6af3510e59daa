/*
 * Bundles several callbacks in one class with no shared state. A static helper writes Exif flash
 * tags through a builder. apply queries a SQLiteDatabase for transport contexts that have events
 * and hands the cursor to z5.p_2.D. The other callbacks touch no instance data.
 */
package androidx.camera.core.impl

import android.database.sqlite.SQLiteDatabase
import logging.AppLogger

class r_2 : z5.p_2.a_2, z7.a_2, z7.d {

    companion object {
        /**
         * フラッシュ関連のExifタグを書き込む。
         * UNKNOWNの場合は何もしない。
         */
        @JvmStatic
        fun b(captureResult: s_2, builder: y.g_2.b_2) {
            val state = captureResult.e()
            if (state == q_2.UNKNOWN) return

            // フラッシュモードに応じた値を計算
            val flashTag = when (state) {
                q_2.READY -> 0x0 // 0
                q_2.NONE -> 0x20 // 32
                q_2.FIRED -> 0x1 // 1
                else -> null
            }

            // 無効な値の場合はログを出力して終了
            if (flashTag == null) {
                w.p0_2.h("ExifData", "Unknown flash state: $state")
                return
            }

            // 光源の設定 (LightSource) : 0x1(点灯)のビット判定
            // FIREDであれば LightSource=4 をセット
            val lightSource = flashTag and 0x1
            // Both c calls receive this same builder.a value.
            val tagBuilder = builder.a
            if (lightSource == 0x1) {
                builder.c("LightSource", "4", tagBuilder)
            }

            // Flash is written for every known state. NONE gives 32 and skips LightSource because
            // 32 and 1 is 0, while READY gives 0.
            builder.c("Flash", flashTag.toString(), tagBuilder)
        }
    }

    // z7.d コールバック
    override fun a(e: Exception) {
        val logLevel = AppLogger.level
        // メッセージを組み立てるのみで出力はしない
        val message = "LISTENING_FAILURE: " + e.message
    }

    // z5.p_2.a_2 インターフェース
    override fun apply(o: Any?): Any {
        val database = o as SQLiteDatabase
        val storeConstant = z5.p_2.s
        // イベントを持つトランスポートコンテキストを取得してリスト化
        val cursor = database.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            emptyArray()
        )
        // The cursor goes to D together with q.r0_2(4), and the result is cast to List, so any
        // other return type throws ClassCastException.
        return z5.p_2.D(cursor, q.r0_2(4)) as List<*>
    }

    // z7.a_2 インターフェース
    override fun then(task: z7.g_2): Any {
        val messagingState = com.google.firebase.messaging.n_2.c
        // Returns the constant 403 whatever task is passed.
        return 403
    }
}
