package app.di2

import android.content.res.Resources
import org.koin.android.ext.koin.androidApplication

object ResourcesFactory : Function2<im.d, fm.a_2, Resources> {
    override fun invoke(scope: im.d, params: fm.a_2): Resources {
        val receiver = ul.e_2.a(scope)
        // Takes Resources from the object that ul.e_2.a returns for this scope.
        return receiver.getResources()
    }
}
