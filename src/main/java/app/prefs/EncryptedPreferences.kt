/*
 * Contract for typed preference reads, writes and wiping all stored values.
 */
package app.prefs

interface EncryptedPreferences {
    operator fun <T> get(clazz: Class<T>, key: String): T
    fun put(t: Any?, key: String)
    fun clear()
}
