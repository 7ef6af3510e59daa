package app.di3

import android.app.Application
import android.content.Context

/**
 * Any lookup or cast failure is rethrown as sl.a_2 with a setup hint, and the original cause is
 * dropped.
 */
fun im.d.resolveApplication(): Application {
    try {
        return a(null, Application::class, null) as Application
    } catch (e: Exception) {
        throw sl.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

fun im.d.resolveContext(): Context {
    try {
        return a(null, Context::class, null) as Context
    } catch (e: Exception) {
        throw sl.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
