/*
 * Retrofit calls that list unos by a key query and mark one uno as the default; both return a
 * Single of ApiResponse.
 */
package api

import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel
import app.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface UnoListApi {
    @GET("unos")
    fun getUnos(@Query(value = "key", encoded = false) key: String): Single<ApiResponse<ListInformationActiveUnosResponseModel>>

    @POST("unos/{uno}/set-default")
    fun setDefaultUno(@Path("uno") uno: String): Single<ApiResponse<Any>>
}
