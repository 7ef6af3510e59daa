package config.remote

import app.models.card.TestChargeOrder
import com.google.firebase.remoteconfig.internal.b_2
import java.util.HashMap

class RemoteChargeOrderSource : ChargeOrderSource {
    @JvmField
    val chargeOrders = dd.a_2<TestChargeOrder>()

    override fun fetchConfig() {
        val remoteConfig = m9.e_2
            .c()
            .b(ra.i_2::class.java)
            .c()
        val settings = ra.f_2(
            ra.f_2.a_2()
                .apply { b = 10L }
        )

        val continuation = ra.d(remoteConfig, settings)
        val executor = remoteConfig.b
        z7.j_2.c(executor, continuation)
        val handler = remoteConfig.e
        val config = handler.g
        val minimumFetchInterval = b_2.i
        // A saved minimum_fetch_interval_in_seconds wins; b_2.i is used only when that key is
        // absent.
        val interval = config.a.getLong(
            "minimum_fetch_interval_in_seconds",
            minimumFetchInterval
        )
        // The headers are copied so adding the fetch-type header leaves handler.h unchanged.
        val hashMap = HashMap(handler.h)
        val str12 = b_2.b_3.BASE.value + "/1"
        hashMap.put("X-Firebase-RC-Fetch-Type", str12)
        // Completion goes to handler type 0, which posts the result to chargeOrders.
        handler.e.b().h(
            handler.c,
            sa.g_2(handler, interval, hashMap)
        )
            .o(
                u9.m_2.INSTANCE,
                androidx.camera.core.impl.x1_2()
            )
            .o(
                executor,
                q.h0_2(remoteConfig, 6)
            ).c(
                ConfigTaskCompleteHandler(0, remoteConfig, this)
            )

    }

    override
    fun getChargeOrders(): dd.a_2<TestChargeOrder> {
        return chargeOrders
    }
}
