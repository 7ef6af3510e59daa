package app.di2

import app.net.ConnectivityInterceptor
import java.util.concurrent.TimeUnit

object HttpClientFactory : Function2<im.d, fm.a_2, bl.c0_2> {
    override fun invoke(scope: im.d, params: fm.a_2): bl.c0_2 {
        // Each lookup result is cast with "as", so a registration of another type throws
        // ClassCastException here.
        val storage = scope.a(null, bl.d::class, null) as bl.d
        val headerInterceptor = scope.a(null, bl.z_2::class, null) as bl.z_2
        val connectivityInterceptor = scope.a(null, ConnectivityInterceptor::class, null) as ConnectivityInterceptor
        val builder = bl.c0_2.a_2()
        // Requests are executed one at a time.
        val dispatcher = bl.q_2()
        synchronized(dispatcher) {
            dispatcher.a = 1
        }
        dispatcher.h()
        dispatcher.j()
        builder.a = dispatcher
        builder.k = storage
        // The header interceptor goes into builder.c before the connectivity interceptor, so it
        // comes first in that list.
        builder.c.add(headerInterceptor)
        builder.c.add(connectivityInterceptor)
        // 60 second timeouts for reading, writing and connecting.
        val unit = TimeUnit.SECONDS
        builder.z = cl.c_2.b(60L, unit)
        builder.A = cl.c_2.b(60L, unit)
        builder.y = cl.c_2.b(60L, unit)
        return bl.c0_2(builder)
    }
}
