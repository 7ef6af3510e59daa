package app.crypto

/**
 * Fixed values for decrypting the card data the server returns (AES/CBC/PKCS5Padding, Base64).
 * The key is not here: it is the session key in AppSettings.keyAndSalt.first. The IV is the same
 * for every request, so the server must encrypt with these 16 bytes (all zero).
 */
object CryptoConstants {

    val IV: ByteArray
        get() = ByteArray(16)

    val iv: ByteArray
        get() = IV
}
