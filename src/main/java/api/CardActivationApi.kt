/*
 * Declares the card-activation endpoints for Retrofit; both calls post a j_2 body and decode the
 * same InfoConfirmActivationResponseModel inside ApiResponse.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import com.google.gson.j_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CardActivationApi {

    @POST("card-activation/request-activation")
    fun requestActivation(@Body requestBody: j_2): Single<ApiResponse<InfoConfirmActivationResponseModel>>

    @POST("card-activation/confirm-activation")
    fun confirmActivation(@Body requestBody: j_2
    ): Single<ApiResponse<InfoConfirmActivationResponseModel>>

}
