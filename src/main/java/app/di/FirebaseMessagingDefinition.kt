/*
 * Koin definition that returns the FirebaseMessaging instance after reading analyticsModule.
 */
package app.di

import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseMessagingDefinition : Function2<Scope, ParametersHolder, FirebaseMessaging> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseMessaging {
        // Reads the module so its holder is initialized.
        val analyticsModuleInternal = analyticsModule
        // getInstance returns the shared default instance, so every call hands back the same
        // object.
        return FirebaseMessaging.getInstance()
    }
}
