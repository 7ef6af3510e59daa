/*
 * Forwards each throwable to RegisterFragment2.showApiError, as ErrorForwarder does.
 */
package app.registration

class ThrowableForwarder(private val fragment: RegisterFragment2) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.showApiError(throwable)
    }
}
