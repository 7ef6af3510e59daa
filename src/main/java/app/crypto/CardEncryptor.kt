package app.crypto

import android.util.Base64
import app.config.AppSettings
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Card fields on their way to the server, encrypted the way the server sends card data back: with
 * the session key (AppSettings.keyAndSalt.first), AES/CBC/PKCS5Padding and CryptoConstants.IV, as
 * Base64. The four fields are joined with "|" in the order given.
 */
object CardEncryptor {

    fun encryptCreditCard(cardNumber: String, expiry: String, securityCode: String, fourth: String): String {
        val key = AppSettings.keyAndSalt?.first ?: throw IllegalStateException("No session key")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(CryptoConstants.IV))
        val plain = listOf(cardNumber, expiry, securityCode, fourth).joinToString("|")
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
