/*
 * Backs the preference contract with an injected SharedPreferences that holds the encrypted
 * values. On construction it copies each entry of the plain "AppName" preferences into that store
 * and then clears the plain ones, so reads made after construction see the migrated data. put and
 * get share one type mapping: Int, Float, String, Long and Boolean use the native slots, and
 * anything else is stored as Gson JSON text.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class SharedPreferencesStore constructor(
    context: Application,
    val encryptSharePre: SharedPreferences,
    val gson: Gson) : EncryptedPreferences {

    init {
        // Move any values left in the plain preferences into the encrypted ones.
        val nonEncryptedPreferences: SharedPreferences = context.getSharedPreferences("AppName", Context.MODE_PRIVATE)
        if (nonEncryptedPreferences.all.isNotEmpty()) {
            // Each entry gets its own editor and apply, so the writes are queued one by one; the
            // plain store is cleared only after all of them have been queued.
            for ((key, value) in nonEncryptedPreferences.all) {
                when (value) {
                    // A null value joins the String branch, where the cast to String? accepts it.
                    null, is String -> {
                        encryptSharePre.edit().putString(key, value as String?).apply()
                    }

                    is Int -> {
                        encryptSharePre.edit().putInt(key, value).apply()
                    }

                    is Boolean -> {
                        encryptSharePre.edit().putBoolean(key, value).apply()
                    }

                    is Float -> {
                        encryptSharePre.edit().putFloat(key, value).apply()

                    }

                    is Long -> {
                        encryptSharePre.edit().putLong(key, value).apply()
                    }

                    else -> {
                        // Other types, such as a string set, are saved as JSON text, so they must
                        // be read back through get's JSON branch rather than getStringSet.
                        encryptSharePre.edit()
                            .putString(
                                key,
                                Gson().toJson(value)
                            ).apply()
                    }
                }
            }
            nonEncryptedPreferences.edit().clear().apply()
        }
    }

    override fun put(t: Any?, key: String) {
        val editor: SharedPreferences.Editor = encryptSharePre.edit()
        // A null t matches no type check and lands in the else branch, where Gson writes the text
        // "null".
        when (t) {
            is Int -> {
                editor.putInt(key, t)
            }

            is Float -> {
                editor.putFloat(key, t)
            }

            is String -> {
                editor.putString(key, t)
            }

            is Long -> {
                editor.putLong(key, t)
            }

            is Boolean -> {
                editor.putBoolean(key, t)
            }

            else -> {
                // This write uses a fresh default Gson, while get reads with the injected gson
                // field, so settings on that field affect only reads.
                editor.putString(key, Gson().toJson(t))
            }
        }
        editor.apply()
    }

    /**
     * Picks the getter by comparing clazz with primitive classes only; Kotlin's Int::class.java is
     * the primitive int and matches, but the boxed java.lang.Integer class falls through to the
     * JSON branch. Missing keys give "", 0, 0f, 0L or false.
     */
    override fun <T> get(clazz: Class<T>, key: String): T {
        val stringClass: Class<String> = String::class.java
        val intPrimitiveClass: Class<Int> = Int::class.javaPrimitiveType!!
        val floatPrimitiveClass: Class<Float> = Float::class.javaPrimitiveType!!
        val longPrimitiveClass: Class<Long> = Long::class.javaPrimitiveType!!
        val booleanPrimitiveClass: Class<Boolean> = Boolean::class.javaPrimitiveType!!

        return when {
            clazz == stringClass -> encryptSharePre.getString(key, "")
            clazz == intPrimitiveClass -> encryptSharePre.getInt(key, 0)

            clazz == floatPrimitiveClass -> encryptSharePre.getFloat(key, 0.0F)

            clazz == longPrimitiveClass -> encryptSharePre.getLong(key, 0)

            clazz == booleanPrimitiveClass -> encryptSharePre.getBoolean(key, false)
            else -> {
                // A missing key yields an empty string, which Gson turns into null; the result is
                // then cast to T unchecked.
                gson.fromJson(
                    encryptSharePre.getString(key, ""), clazz
                )
            }
        } as T
    }

    override fun clear() {
        encryptSharePre.edit()?.clear()?.apply()
    }
}
