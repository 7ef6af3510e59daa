package app.di2

import api.MembershipApi
import app.data.repository.AuthRepositoryImpl
import org.koin.core.parameter.ParametersHolder

object UserDataRepositoryDefinition : Function2<im.d, ParametersHolder, AuthRepositoryImpl> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): AuthRepositoryImpl {
        // Every invoke wraps the MembershipApi from scope in a new AuthRepositoryImpl.
        return AuthRepositoryImpl(scope.get(MembershipApi::class, null, null) as MembershipApi)
    }
}
