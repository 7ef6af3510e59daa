package app.di2

import android.app.Application
import app.prefs2.SharedPrefsStore

object ApplicationScopedFactory : Function2<im.d, fm.a_2, SharedPrefsStore> {
    override fun invoke(scope: im.d, params: fm.a_2): SharedPrefsStore {
        // Needs the Application itself registered in the scope, not some other Context.
        val application = scope.get(Application::class, null, null) as Application
        return SharedPrefsStore(application)
    }
}
