package app.di2

import api.MembershipApi as AppApi
import app.data.repository.UserRepositoryImpl
import app.prefs2.PrefsStore

object ApiRepositoryFactory : Function2<im.d, fm.a_2, UserRepositoryImpl> {
    override fun invoke(scope: im.d, params: fm.a_2): UserRepositoryImpl {
        val receiver = scope.get(AppApi::class, null, null) as AppApi
        val preferences = scope.get(PrefsStore::class, null, null) as PrefsStore
        // AppApi and PrefsStore must both be in the scope and are passed in that order.
        return UserRepositoryImpl(receiver, preferences)
    }
}
