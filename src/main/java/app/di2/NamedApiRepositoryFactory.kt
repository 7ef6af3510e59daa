package app.di2

import api.MembershipApi as BaseApi
import app.data.repository.ApiRepositoryImpl
import org.koin.core.parameter.ParametersHolder

object NamedApiRepositoryFactory : Function2<im.d, ParametersHolder, ApiRepositoryImpl> {
    override fun invoke(scope: im.d, params: ParametersHolder): ApiRepositoryImpl {
        // Resolves the BaseApi type itself, so a BaseApi registration must exist.
        val api = scope.get(BaseApi::class, null, null) as BaseApi
        return ApiRepositoryImpl(api)
    }
}
