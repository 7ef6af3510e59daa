package api

import app.api.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import jp.velmero.core.data.models.ConfirmCVVModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel

interface LinkCardApi {
    /**
     * issue-activation yields a ConfirmCVVModel, and confirm-activation yields an
     * IssueActivationResponseModel.
     */
    @POST("link-card/issue-activation")
    fun issueActivation(@Body requestBody: JsonObject): Single<ApiResponse<ConfirmCVVModel>>
    @POST("link-card/confirm-activation")
    fun confirmActivation(@Body requestBody: JsonObject): Single<ApiResponse<IssueActivationResponseModel>>
}
