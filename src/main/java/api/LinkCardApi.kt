package api

import app.api.ApiResponse
import jp.velmero.core.data.models.ConfirmCVVModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import com.google.gson.j_2
import io.reactivex.Single

interface LinkCardApi {
    /**
     * issue-activation yields a ConfirmCVVModel, and confirm-activation yields an
     * IssueActivationResponseModel.
     */
    @pm.o_2("link-card/issue-activation")
    fun issueActivation(@pm.a_2 requestBody: j_2): Single<ApiResponse<ConfirmCVVModel>>
    @pm.o_2("link-card/confirm-activation")
    fun confirmActivation(@pm.a_2 requestBody: j_2): Single<ApiResponse<IssueActivationResponseModel>>
}
