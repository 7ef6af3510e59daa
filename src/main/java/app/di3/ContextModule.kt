/*
 * Module configurator that registers one Koin single of type Context, whose factory always returns
 * the MainApplication given to the constructor.
 */
package app.di3

import android.content.Context
import jp.velmero.MainApplication
import org.koin.core.module.Module

class ContextModule(application: MainApplication) : Function1<Module, Unit> {
    val context: Context = application

    override fun invoke(module: Module) {
        val factory = ContextDefinition(context)
        module.single<Context>(definition = factory)
    }
}
