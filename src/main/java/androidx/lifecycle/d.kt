/*
 * Runs runner.b in a scope built from runner.a and this context, then invokes runner.e.
 */
@file:JvmName("d")

package androidx.lifecycle

suspend fun tk.g0_2.blockRunnerMaybeRun(runner: e_2<Any?>) {
    // LiveData とこのスコープのコンテキストからスコープを作成
    val liveDataScope = g0_2(runner.a, this.x())

    // ブロックを実行
    runner.b(liveDataScope)

    // コールバック実行
    runner.e.invoke()
}
