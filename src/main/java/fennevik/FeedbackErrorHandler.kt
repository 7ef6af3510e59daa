/*
 * Passes each request error to the view model's apiErrors through j.
 */
package fennevik

import androidx.lifecycle.j

class FeedbackErrorHandler(private val viewModel: FenneVikViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.apiErrors.j(error)
    }
}
