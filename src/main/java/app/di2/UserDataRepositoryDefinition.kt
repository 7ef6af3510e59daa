package app.di2

import api.MembershipApi
import app.data.repository.AuthRepositoryImpl

object UserDataRepositoryDefinition : Function2<im.d, fm.a_2, AuthRepositoryImpl> {
    override fun invoke(scope: im.d, parameters: fm.a_2): AuthRepositoryImpl {
        // Every invoke wraps the MembershipApi from scope in a new AuthRepositoryImpl.
        return AuthRepositoryImpl(scope.get(MembershipApi::class, null, null) as MembershipApi)
    }
}
