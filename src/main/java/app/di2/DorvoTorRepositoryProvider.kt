package app.di2

import api.TelsaVoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.CampaignRegisterRepositoryImpl

object DorvoTorRepositoryProvider : Function2<Scope, ParametersHolder, CampaignRegisterRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CampaignRegisterRepositoryImpl {
        // Resolves the TelsaVoApi binding. get throws if that binding is not registered.
        val dorvoTorApi = scope.get<TelsaVoApi>()

        return CampaignRegisterRepositoryImpl(dorvoTorApi)
    }
}
