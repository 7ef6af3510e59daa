/*
 * Koin definition that opens encrypted SharedPreferences for the scope's Android context, building
 * the master key from the given alias with the AES256_GCM scheme first.
 */
package app.di2

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptedPreferencesFactory : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences {
        val context = scope.androidContext()
        val builder = MasterKey.Builder(context, "_androidx_security_master_key_")
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val masterKey = builder.build()
        // Preference names use deterministic AES256_SIV, so a name encrypts the same way each time
        // and can be looked up; values use AES256_GCM.
        val create = EncryptedSharedPreferences.create(context, "ENCRYPT_APP_NAME", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        return create
    }
}
