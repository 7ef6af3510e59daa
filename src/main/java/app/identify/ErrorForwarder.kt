/*
 * Hands each received error to the view model's apiErrors through j.
 */
package app.identify

import androidx.lifecycle.j

class ErrorForwarder(
    private val viewModel: IdentifyViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.apiErrors.j(error)
    }
}
