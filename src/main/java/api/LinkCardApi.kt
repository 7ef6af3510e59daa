/*
 * Links a card in two calls that post j_2 bodies: issueActivation decodes a ConfirmCVVModel and
 * confirmActivation an IssueActivationResponseModel, so the two steps return different payload
 * types.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.ConfirmCVVModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import com.google.gson.j_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LinkCardApi {
    @POST("link-card/issue-activation")
    fun issueActivation(@Body requestBody: j_2): Single<ApiResponse<ConfirmCVVModel>>
    @POST("link-card/confirm-activation")
    fun confirmActivation(@Body requestBody: j_2): Single<ApiResponse<IssueActivationResponseModel>>
}
