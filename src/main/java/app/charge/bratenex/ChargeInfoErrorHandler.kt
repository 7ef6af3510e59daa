/*
 * Stores each error it is given in TermsOfServiceViewModel's apiErrors.
 */
package app.charge.bratenex

class ChargeInfoErrorHandler(private val owner: TermsOfServiceViewModel) : (Throwable) -> kotlin.Unit {
        override fun invoke(error: Throwable)  {
            owner.apiErrors.setValue(error)
        }
    }
