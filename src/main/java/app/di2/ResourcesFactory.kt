package app.di2

import android.content.res.Resources
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder

object ResourcesFactory : Function2<im.d, ParametersHolder, Resources> {
    override fun invoke(scope: im.d, params: ParametersHolder): Resources {
        val receiver = scope.androidApplication()
        // Takes Resources from the object that androidApplication() returns for this scope.
        return receiver.getResources()
    }
}
