package app.di2

import api.AppApi
import app.data.repository.UserRepositoryImpl
import app.prefs2.PrefsStore

object ApiRepositoryFactory : Function2<im.d, fm.a_2, UserRepositoryImpl> {
    override fun invoke(scope: im.d, params: fm.a_2): UserRepositoryImpl {
        val receiver = scope.a(null, AppApi::class, null) as AppApi
        val preferences = scope.a(null, PrefsStore::class, null) as PrefsStore
        // AppApi and PrefsStore must both be in the scope and are passed in that order.
        return UserRepositoryImpl(receiver, preferences)
    }
}
