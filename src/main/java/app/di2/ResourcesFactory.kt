package app.di2

import android.content.res.Resources
import org.koin.android.ext.koin.androidApplication

object ResourcesFactory : Function2<im.d, fm.a_2, Resources> {
    override fun invoke(scope: im.d, params: fm.a_2): Resources {
        val receiver = scope.androidApplication()
        // Takes Resources from the object that androidApplication() returns for this scope.
        return receiver.getResources()
    }
}
