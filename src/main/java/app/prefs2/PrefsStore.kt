/*
 * Stores one nullable string and returns the stored value untyped.
 */
package app.prefs2

interface PrefsStore {
  abstract fun put(value : String?)

  abstract fun get() : Any?
}
