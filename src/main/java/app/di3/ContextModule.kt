package app.di3

import android.content.Context
import androidx.appcompat.widget.d1_2
import jp.velmero.MainApplication

/**
 * Registers the application as a singleton Context only, without the extra Application mappings
 * ApplicationModule adds.
 */
class ContextModule(application: MainApplication) : Function1<em.a_2, Unit> {
    val context: Context = application

    override fun invoke(module: em.a_2) {
        val factory = ContextDefinition(context)
        val instanceFactory = d1_2.b(
                bm.a_2<Context>(hm.b_2.c, Context::class, null, factory, bm.d.Singleton, emptyList()),
                module)
        if (module.a) {
            module.b(instanceFactory)
        }
    }
}
