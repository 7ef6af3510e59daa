package api

import app.api.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel

/**
 * Both steps take a caller-built JsonObject body and return InfoConfirmActivationResponseModel.
 */
interface CardActivationApi {

    @POST("card-activation/request-activation")
    fun requestActivation(@Body requestBody: JsonObject): Single<ApiResponse<InfoConfirmActivationResponseModel>>

    @POST("card-activation/confirm-activation")
    fun confirmActivation(@Body requestBody: JsonObject
    ): Single<ApiResponse<InfoConfirmActivationResponseModel>>

}
