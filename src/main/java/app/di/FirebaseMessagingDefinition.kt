package app.di

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Returns the FirebaseMessaging process-wide instance, which the analytics module registers with
 * kind Singleton.
 */
object FirebaseMessagingDefinition : Function2<im.d, fm.a_2, FirebaseMessaging> {
    override fun invoke(scope: im.d, parameters: fm.a_2): FirebaseMessaging {
        // Reads the module so its holder is initialized.
        val analyticsModuleInternal = analyticsModule
        return FirebaseMessaging.getInstance()
    }
}
