/*
 * Keeps one string under the fixed key "KEY_CHARGE_BUTTON_ORDER" in the "AppName"
 * SharedPreferences file. put writes the string to that key, or removes the key when given null.
 * get reads the key back. Both methods share the prefs instance opened at construction, so every
 * store object made from the same Application reads and writes the same entry.
 */
package app.prefs2

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson

class SharedPrefsStore(context : Application) : PrefsStore {
  /**
   * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
   */
  val prefs : SharedPreferences = context.getSharedPreferences("AppName", 0)

  /**
   * After put(null), get returns an empty string, because the removed key falls back to the
   * default.
   */
  override fun put(value : String?) {
    val editor : SharedPreferences.Editor = prefs.edit()
    // A null value removes the key.
    when(val stored : Any? = value) {
      null -> editor.remove("KEY_CHARGE_BUTTON_ORDER")
      is String -> editor.putString("KEY_CHARGE_BUTTON_ORDER", stored)
      is Boolean -> editor.putBoolean("KEY_CHARGE_BUTTON_ORDER", stored)
      is Float -> editor.putFloat("KEY_CHARGE_BUTTON_ORDER", stored)
      is Int -> editor.putInt("KEY_CHARGE_BUTTON_ORDER", stored)
      is Long -> editor.putLong("KEY_CHARGE_BUTTON_ORDER", stored)
      else -> {
        val gsonObject : Gson = Gson()
        val gsonValue : String = gsonObject.toJson(stored)
        editor.putString("KEY_CHARGE_BUTTON_ORDER", gsonValue)
      }
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // get right after put already sees the new value.
    editor.apply()
  }

  /**
   * Returns the string stored under the key, or an empty string when nothing has been stored.
   */
  override fun get() : Any? {
    var value : Any?
    val type : Int
    if(String::class.java == String::class.java) {
      type = 1
    } else if(String::class.java == Boolean::class.javaPrimitiveType) {
      type = 2
    } else if(String::class.java == Float::class.javaPrimitiveType) {
      type = 3
    } else if(String::class.java == Int::class.javaPrimitiveType) {
      type = 4
    } else if(String::class.java == Long::class.javaPrimitiveType) {
      type = 5
    } else {
      type = 0
    }

    when(type) {
      1 -> value = prefs.getString("KEY_CHARGE_BUTTON_ORDER", "")
      2 -> value = prefs.getBoolean("KEY_CHARGE_BUTTON_ORDER", false)
      3 -> value = prefs.getFloat("KEY_CHARGE_BUTTON_ORDER", 0.0f)
      4 -> value = prefs.getInt("KEY_CHARGE_BUTTON_ORDER", 0)
      5 -> value = prefs.getLong("KEY_CHARGE_BUTTON_ORDER", 0)
      else -> {
          var strObject = prefs.getString("KEY_CHARGE_BUTTON_ORDER", "")
          var gson = Gson()
          value = gson.fromJson(strObject, String::class.java)
        }
      }
    return value
  }
}
