package app.di2

import android.content.res.Resources
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourcesFactory : Function2<Scope, ParametersHolder, Resources> {
    override fun invoke(scope: Scope, params: ParametersHolder): Resources {
        val receiver = scope.androidApplication()
        // Takes Resources from the object that androidApplication() returns for this scope.
        return receiver.getResources()
    }
}
