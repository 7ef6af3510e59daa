package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

/**
 * Membership: sign-in, registration and the account's card state.
 */
interface AuthRepository {
    /** Whether the member still has a card to issue or to activate (GET issue-or-activate). */
    fun getStatusIssueOrActivate(): Single<IssueOrActivateResponseModel>
}
