/*
 * Decodes Base64 text and decrypts it with AES/CBC/PKCS5Padding, using the shared CryptoConstants
 * IV. Trailing zero bytes left after unpadding are dropped, and the rest is read as UTF-8.
 */
package app.crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtil {

    fun decryptAes(cipherText: String, aesKey: ByteArray): String {
        val iv = CryptoConstants.iv

        val keySpec = SecretKeySpec(aesKey, "AES")
        val ivSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        val encryptedBytes = Base64.decode(cipherText, Base64.NO_WRAP)
        val decryptedBytes = cipher.doFinal(encryptedBytes)

        // 去除末尾 0x00
        val realLength = decryptedBytes.indexOfLast { it != 0.toByte() } + 1
        // For example, the bytes 41 42 00 00 give realLength 2 and the text "AB". An all-zero
        // buffer gives index -1, so the result is an empty string.
        val cleanedBytes = decryptedBytes.copyOf(realLength)
        return String(cleanedBytes, StandardCharsets.UTF_8)
    }
}
