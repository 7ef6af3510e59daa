/*
 * Returns the lifecycle's single coroutine scope, creating it lazily and publishing it with
 * compareAndSet on lifecycle.a_5 so concurrent callers end up with the same instance.
 */
@file:JvmName("a0_2")

package androidx.lifecycle

import tk.m1_2
import tk.z1_2

fun z_2.a(): LifecycleCoroutineScopeImpl {
    val lifecycle = this.lifecycle
    var existing: LifecycleCoroutineScopeImpl?

    do {
        existing = lifecycle.a_5.get() as LifecycleCoroutineScopeImpl?

        // 既に値があればそれを返す
        if (existing != null) return existing

        // Job を作成
        val job: m1_2 = z1_2(null)
        val scheduler = tk.r0_2.a

        // スコープを新規作成
        val newScope = LifecycleCoroutineScopeImpl(
            lifecycle,
            job.p(kotlinx.coroutines.internal.p_2.a.o0())
        )

        // 原子的置換を試みる (compareAndSet)
        // null -> newScope の置換に成功した場合 true
        val success = lifecycle.a_5.compareAndSet(null, newScope)

        // Only the thread whose compareAndSet won starts the v_2 coroutine, so it runs once per
        // scope. Losing threads drop their scope and loop to read the winner's.
        if (success) {
            val launchScheduler = tk.r0_2.a
            // 成功したらコルーチンを起動して終了
            tk.f_2.c(newScope, kotlinx.coroutines.internal.p_2.a.o0(),
                null,
                v_2(newScope, null), 2
            )
            return newScope
        }

        // 失敗（他スレッドが先に入れた）したら、ループして set された値を取得
    } while (true)
}
