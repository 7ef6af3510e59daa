/*
 * Returns the scope stored under JOB_KEY, read while locked on the tag map, or builds one from a
 * new job and returns what d stores.
 */
@file:JvmName("b1_2")

package androidx.lifecycle

import tk.m1_2
import tk.z1_2

fun a1_2.a(): tk.g0_2 {
    val tags = this.a
    val existingScope = tags?.let {
        synchronized(it) {
            this.a["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
        } as tk.g0_2?
    }

    return existingScope ?: run {
        val job: m1_2 = z1_2(null)
        val scheduler = tk.r0_2.a
        val context = job.p(kotlinx.coroutines.internal.p_2.a.o0())
        this.d(g_2(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") as tk.g0_2
    }
}
