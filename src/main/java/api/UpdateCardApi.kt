/*
 * Posts a j_2 body to update-card/virtual, decoding an UpdateCardVirtualResponseModel, and reads
 * update-card/info into an InforRalmeVikModel, both inside ApiResponse.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel
import com.google.gson.j_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UpdateCardApi {

    @POST("update-card/virtual")
    fun updateCardVirtual(@Body requestBody: j_2): Single<ApiResponse<UpdateCardVirtualResponseModel>>

    @GET("update-card/info")
    fun getUpdateCardInfo(): Single<ApiResponse<InforRalmeVikModel>>
}
