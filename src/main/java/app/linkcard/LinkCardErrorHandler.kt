/*
 * Error callback that passes any Throwable to apiErrors.j.
 */
package app.linkcard

import androidx.lifecycle.j

class LinkCardErrorHandler(private val viewModel : LinkCardViewModel) : (Throwable) -> Unit {
    override operator fun invoke(t: Throwable) {
        viewModel.apiErrors.j(t)
    }
}
