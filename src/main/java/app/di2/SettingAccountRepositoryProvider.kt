package app.di2

import api.ZipCodeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.ZipCodeRepositoryImpl

object SettingAccountRepositoryProvider : Function2<Scope, ParametersHolder, ZipCodeRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ZipCodeRepositoryImpl {
        // Resolves the unqualified ZipCodeApi binding. If no such binding is loaded in this
        // scope, get throws.
        val zipCodeApi = scope.get<ZipCodeApi>()

        return ZipCodeRepositoryImpl(zipCodeApi)
    }
}
