/*
 * Abstract preferences exposed as a map from named keys to values.
 */
package app.datastore

abstract class Preferences {
    class Key<T>(val name: String) {
        /**
         * Keys compare and hash by name alone, so Key<Int>("a") equals Key<String>("a").
         */
        override fun equals(other: Any?): Boolean =
            if (other is Key<*>) name == other.name else false

        override fun hashCode(): Int = name.hashCode()

        override fun toString(): String = name
    }

    abstract fun asMap(): Map<Key<*>, Any>

    class TypedMarker<T> {}
}
