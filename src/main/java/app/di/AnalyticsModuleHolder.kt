package app.di

import androidx.appcompat.widget.d1_2
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.firebase.messaging.FirebaseMessaging
import lk.t_2

/**
 * AnalyticsModuleDefinition receives this module and adds PinpointManager and FirebaseMessaging to
 * it, both with kind Singleton.
 */
val analyticsModule: em.a_2 = b4.v_2.n(AnalyticsModuleDefinition)

object AnalyticsModuleDefinition : Function1<em.a_2, Unit> {
    override fun invoke(moduleInternal: em.a_2) {
        val pinpointManagerDefinition = PinpointManagerDefinition
        run {
            val singleInstanceFactory = d1_2.b(
                bm.a_2(
                    hm.b_2.c,
                    t_2.a(PinpointManager::class.java),
                    null,
                    pinpointManagerDefinition,
                    bm.d.Singleton,
                    emptyList()
                ), moduleInternal
            )
            // The factory is always built, but it is added to the module only when
            // moduleInternal.a is true.
            if (moduleInternal.a) {
                moduleInternal.b(singleInstanceFactory)
            }
        }
        val firebaseMessagingDefinition = FirebaseMessagingDefinition
        val singleInstanceFactory1 = d1_2.b(
            bm.a_2(
                hm.b_2.c,
                t_2.a(FirebaseMessaging::class.java),
                null,
                firebaseMessagingDefinition,
                bm.d.Singleton,
                emptyList()
            ), moduleInternal
        )

        // The same guard applies to the FirebaseMessaging entry.
        if (moduleInternal.a) {
            moduleInternal.b(singleInstanceFactory1)
        }
    }
}
