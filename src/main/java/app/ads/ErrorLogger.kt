package app.ads

/**
 * Error callback that casts its value to Throwable and prints the stack trace.
 */
val ErrorLogger: (Any?) -> Unit = { value ->
    (value as Throwable).printStackTrace()
    Unit
}
