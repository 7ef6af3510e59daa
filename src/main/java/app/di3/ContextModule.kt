package app.di3

import android.content.Context
import jp.velmero.MainApplication

/**
 * Registers the application as a singleton Context only, without the extra Application mappings
 * ApplicationModule adds.
 */
class ContextModule(application: MainApplication) : Function1<em.a_2, Unit> {
    val context: Context = application

    override fun invoke(module: em.a_2) {
        val factory = ContextDefinition(context)
        module.single<Context>(definition = factory)
    }
}
