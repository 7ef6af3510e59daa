package app.di3

import android.app.Application
import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Any lookup or cast failure is rethrown as MissingAndroidContextException with a setup hint, and the original cause is
 * dropped.
 */
fun Scope.resolveApplication(): Application {
    try {
        return get(Application::class, null, null) as Application
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

fun Scope.resolveContext(): Context {
    try {
        return get(Context::class, null, null) as Context
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
