package am

object a_2 {
    /**
     * Nullable and mutable with no synchronization, so readers must handle null.
     */
    @JvmField
    var b: yl.a_2? = null
}
