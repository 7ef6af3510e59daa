/*
 * Passes each received Long to viewModel.countdownLiveData through j.
 */
package app.auth.verify

import androidx.lifecycle.j

class UserIdHandler(
    private val viewModel: LoginViewModel
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.countdownLiveData.j(it)
    }
}
