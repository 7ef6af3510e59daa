package app.prefs

/**
 * get takes the expected class, because the stored form depends on the value's type.
 */
interface EncryptedPreferences {
    fun get(clazz: Class<*>, key: String): Any?
    fun put(t: Any?, key: String)
    fun clear()
}
