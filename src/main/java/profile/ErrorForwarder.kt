/*
 * Passes each received Throwable to the view model's apiErrors through its j method.
 */
package profile

import androidx.lifecycle.j

/**
 * Handles API error responses
 */
class ErrorForwarder(private val viewModel: SettingAccountVM) : Function1<Throwable, Unit> {
    override fun invoke(value: Throwable) {
        viewModel.apiErrors.j(value)
    }
}
