/*
 * Koin factory that combines the EncryptedPreferences binding and a PinpointManager binding into a
 * TokenRepositoryImpl. Both must be registered, because get throws for whichever one is missing.
 */
package app.di2

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.EncryptedPreferences
import app.data.repository.TokenRepositoryImpl

object PinpointRepositoryProvider : Function2<Scope, ParametersHolder, TokenRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TokenRepositoryImpl {
        val preferences = scope.get<EncryptedPreferences>()
        val manager = scope.get<PinpointManager>()

        return TokenRepositoryImpl(preferences, manager)
    }
}
