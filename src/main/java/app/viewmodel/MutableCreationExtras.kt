package app.viewmodel

/**
 * The implementation of [CreationExtras] which allows to set values.
 *
 * @constructor Creates extras with initial values coming from [initialExtras]
 */
public class MutableCreationExtras(initialExtras : CreationExtras = Empty) : CreationExtras() {
    init {
        // Entries are taken once, so later changes to initialExtras don't show here.
        map.putAll(initialExtras.map)
    }

    /**
     * Returns the value associated with the given [CreationExtras.Key].
     */
    public operator fun <T> get(key: Key<T>): T? {
        // Unchecked cast: a value of the wrong type fails only where the caller uses it.
        return map[key] as T?
    }

    /**
     * Maps a value of type [T] to the [CreationExtras.Key] in the extras.
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
