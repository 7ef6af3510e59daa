/*
 * Forwards every Throwable it receives to RegisterFragment2.showApiError.
 */
package app.registration

class ErrorForwarder(private val fragment: RegisterFragment2) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.showApiError(it)
    }
}
