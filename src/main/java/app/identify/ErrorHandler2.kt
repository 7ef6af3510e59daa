/*
 * Forwards each throwable to viewModel.apiErrors by calling its j.
 */
package app.identify

import androidx.lifecycle.j

class ErrorHandler2(val viewModel: IdentifyViewModel) {
    val handler = fun(throwable: Throwable) { viewModel.apiErrors.j(throwable) }
}
