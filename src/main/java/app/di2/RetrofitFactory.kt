package app.di2

import app.net.RxErrorCallAdapterFactory
import com.google.gson.Gson

object RetrofitFactory : Function2<im.d, fm.a_2, mm.z_2> {
    override fun invoke(scope: im.d, params: fm.a_2): mm.z_2 {
        val receiver = scope.a(null, Gson::class, null) as Gson
        val storage = scope.a(null, bl.c0_2::class, null) as bl.c0_2
        val builder = mm.z_2.b_2()
        builder.a("https://api.service.example/api/")
        val callAdapterFactories = builder.e
        // RxErrorCallAdapterFactory is added to builder.e before nm.g_2(null), so it comes first
        // in that list.
        callAdapterFactories.add(RxErrorCallAdapterFactory())
        builder.d.add(om.a_2(receiver))
        callAdapterFactories.add(nm.g_2(null))
        // Reuses the scope's bl.c0_2 instance instead of building another.
        builder.b = storage
        return builder.b()
    }
}
