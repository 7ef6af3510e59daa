@file:JvmName("c_2")

package androidx.lifecycle

suspend fun e_2<Any?>.blockRunnerCancel() {
    // c の時間だけ待機する
    tk.f_2.a(this.c)

    // a.c が 0 以下ならジョブをキャンセルして破棄する
    if ((this.a.c) <= 0) {
        // Checked after the wait, so a.c rising during it prevents cancellation.
        this.f?.f(null)
        this.f = null
    }
}
