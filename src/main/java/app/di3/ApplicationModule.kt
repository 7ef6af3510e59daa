package app.di3

import android.app.Application
import android.content.Context
import androidx.appcompat.widget.d1_2
import jp.velmero.MainApplication
import kotlin.reflect.KClass

class ApplicationModule(application: MainApplication) : Function1<em.a_2, Unit> {
    val context: Context = application

    override fun invoke(module: em.a_2) {
        val factory = ApplicationDefinition(context)
        // Singleton definition with no qualifier and no secondary types yet.
        val instanceFactory = d1_2.b(
                bm.a_2<Application>(hm.b_2.c, Application::class, null, factory, bm.d.Singleton, emptyList()),
                module)
        if (module.a) {
            module.b(instanceFactory)
        }
        val definition = bm.e_2(module, instanceFactory)

        // The single instance is also registered under the Context and Application types
        val classes = arrayOf<KClass<*>>(Context::class, Application::class)
        val boundFactory = definition.b
        val beanDefinition = boundFactory.a
        val secondaryTypes = beanDefinition.f
        // Capacity fits the existing secondary types plus the two added here.
        val types = ArrayList<KClass<*>>(secondaryTypes.size + classes.size)
        types.addAll(secondaryTypes)
        types.addAll(classes)
        beanDefinition.f = types
        // Both types map to the same boundFactory, so either lookup yields the one singleton.
        for (type in classes) {
            val bean = boundFactory.a
            val mapping = bm.b_2.a(type, bean.c, bean.a_5)
            definition.a.d.put(mapping, boundFactory)
        }
    }
}
