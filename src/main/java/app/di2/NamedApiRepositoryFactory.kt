package app.di2

import api.MembershipApi as BaseApi
import app.data.repository.ApiRepositoryImpl

object NamedApiRepositoryFactory : Function2<im.d, fm.a_2, ApiRepositoryImpl> {
    override fun invoke(scope: im.d, params: fm.a_2): ApiRepositoryImpl {
        // Resolves the BaseApi type itself, so a BaseApi registration must exist.
        val api = scope.get(BaseApi::class, null, null) as BaseApi
        return ApiRepositoryImpl(api)
    }
}
