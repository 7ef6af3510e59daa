/*
 * Reports each throwable it receives by setting it as the view model's apiErrors value.
 */
package app.identify

import app.identify.IdentifyViewModel as TelsaVoTodoListVM

internal class ErrorHandler(
    private val viewModel: TelsaVoTodoListVM,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}
