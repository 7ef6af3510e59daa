package app.viewmodel

/**
 * A map-like collection of values passed to a view model factory.
 *
 * The keys are instances of [Key], and the values are arbitrary objects.
 */
abstract class CreationExtras {
    /**
     * Shared by subclasses; MutableCreationExtras fills it from another extras when it is created.
     */
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for a map entry in [CreationExtras]
     */
    interface Key<T>

    /**
     * An empty extras, contains no values.
     */
    internal object Empty : CreationExtras()
}
