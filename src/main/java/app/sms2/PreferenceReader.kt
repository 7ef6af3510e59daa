package app.sms2

import app.prefs.EncryptedPreferences

/**
 * Reads a stored value by its Kotlin type. Numbers and booleans are asked for by their primitive
 * class, which is how EncryptedPreferences stores them (a boxed class would be read as JSON).
 */
inline fun <reified T : Any> EncryptedPreferences.get(key: String): T =
    get(T::class.javaPrimitiveType ?: T::class.java, key)
