/*
 * Builds the Pinpoint manager. It first initializes AWSMobileClient from the app's AWS
 * configuration, then creates a PinpointManager over that client. Finally it asks Firebase for the
 * messaging token and hands the result, together with the encrypted preferences and the new
 * manager, to a completion handler.
 */
package app.di

import app.prefs.EncryptedPreferences
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.firebase.messaging.FirebaseMessaging
import config.remote.ConfigTaskCompleteHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinpointManagerDefinition : Function2<Scope, ParametersHolder, PinpointManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinpointManager {
        val context = scope.androidApplication().applicationContext
        val prefs = scope.get<EncryptedPreferences>(EncryptedPreferences::class, null, null)
        // Reads the module so its holder is initialized.
        val analyticsModuleInternal = analyticsModule
        val configuration = AWSConfiguration(context)
        // AWSMobileClient is initialized here, before the next line passes it to
        // PinpointConfiguration.
        AWSMobileClient.getInstance().initialize(context, configuration, AwsMobileClientInitCallback())
        val pinpointManagerInternal =
            PinpointManager(PinpointConfiguration(context, AWSMobileClient.getInstance(), configuration))
        // The listener is attached after the manager exists and runs later, so the manager is
        // returned without waiting for the token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            ConfigTaskCompleteHandler(1, prefs, pinpointManagerInternal)
        )
        return pinpointManagerInternal
    }
}
