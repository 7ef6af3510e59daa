package app.di

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * AnalyticsModuleDefinition receives this module and adds PinpointManager and FirebaseMessaging to
 * it, both with kind Singleton.
 */
val analyticsModule: Module = module(moduleDeclaration = AnalyticsModuleDefinition)

object AnalyticsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(moduleInternal: Module) {
        val pinpointManagerDefinition = PinpointManagerDefinition
        // Root scope, no qualifier and no secondary types; when the module is created at start,
        // the entry is also created at start.
        moduleInternal.single<PinpointManager>(definition = pinpointManagerDefinition)
        val firebaseMessagingDefinition = FirebaseMessagingDefinition

        // The same applies to the FirebaseMessaging entry.
        moduleInternal.single<FirebaseMessaging>(definition = firebaseMessagingDefinition)
    }
}
