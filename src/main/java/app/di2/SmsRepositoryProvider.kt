package app.di2

import api.OtpApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.OtpApiRepository

object SmsRepositoryProvider : Function2<Scope, ParametersHolder, OtpApiRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OtpApiRepository {
        // Resolves the OtpApi binding. If it is not registered, get throws at construction.
        val smsApi = scope.get<OtpApi>()

        return OtpApiRepository(smsApi)
    }
}
