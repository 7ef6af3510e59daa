/*
 * Registers an in-memory JCA provider named AndroidKeyStore, so that code asking for that key
 * store, or for AES keys from it, gets working objects on a plain JVM. install adds the provider
 * once. The security framework creates the provider's Spi and Generator from their class names,
 * and both share the keys map. Generator makes AES keys through SunJCE and files each one under
 * the alias from its parameter spec; Spi then returns them by that alias.
 */
package jp.velmero

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's hardware key store ("AndroidKeyStore"), which the Robolectric host
 * lacks: keys live in memory and are real AES keys, so EncryptedSharedPreferences really encrypts.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Spi and Generator instance and by all tests in the JVM; entries leave only
     * through deleteEntry.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        // Checked by name, so calling install before every test adds the provider only once, and
        // an AndroidKeyStore provider already present is left in place.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Store())
    }

    private class Store : Provider("AndroidKeyStore", 1.0, "in-memory key store for tests") {
        init {
            // Registered by class name: the framework builds these classes reflectively, so they
            // must stay public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Spi::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Spi : KeyStoreSpi() {
        /**
         * Passwords are ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are held; the cast fails for any other key type.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not disturb it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Nothing is read or written, so the store lasts only as long as the JVM.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Generates an AES key under the alias that the KeyGenParameterSpec names. */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec's class is not referenced directly: its getKeystoreAlias and getKeySize
            // getters are called reflectively, and a size of zero or less falls back to 256 bits.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(bits) }.generateKey().also { keys[alias] = it }
    }
}
