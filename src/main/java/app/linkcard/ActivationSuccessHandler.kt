/*
 * Success callback that passes each activation response to the view model's activationResult.j.
 */
package app.linkcard

import androidx.lifecycle.j

import jp.velmero.core.data.models.responses.IssueActivationResponseModel

class ActivationSuccessHandler(private val viewModel: LinkCardViewModel) : (IssueActivationResponseModel) -> Unit {
    override operator fun invoke(t: IssueActivationResponseModel) {
        viewModel.activationResult.j(t)
    }
}
