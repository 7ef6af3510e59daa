/*
 * Publishes an issue-or-activate response on the view model, and sets isFirstLoad and loadingState
 * to true only when canIssue equals 1.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

class IssueModelHandler(
    private val viewModel: CardViewModel
) : (IssueOrActivateResponseModel) -> Unit {

    override fun invoke(issueModel: IssueOrActivateResponseModel) {
        viewModel.apply {
            this.issueOrActivateEvent.postValue(issueModel)
            isFirstLoad = (issueModel.canIssue == 1)
            loadingState.value = isFirstLoad
        }
    }
}
