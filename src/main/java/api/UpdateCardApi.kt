package api

import app.api.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

interface UpdateCardApi {

    /**
     * The caller builds the JsonObject body, and the result is typed UpdateCardVirtualResponseModel.
     */
    @POST("update-card/virtual")
    fun updateCardVirtual(@Body requestBody: JsonObject): Single<ApiResponse<UpdateCardVirtualResponseModel>>

    @GET("update-card/info")
    fun getUpdateCardInfo(): Single<ApiResponse<InforRalmeVikModel>>
}
