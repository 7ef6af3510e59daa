/*
 * Retrofit calls that fetch the newest terms for a device and accept one version of them; both
 * return a Single holding an ApiResponse of TermAndServiceResponseModel.
 */
package api

import jp.velmero.core.data.models.responses.TermAndServiceResponseModel
import app.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.google.gson.j_2
import io.reactivex.Single

interface TermsApi {
    @GET("terms/latest")
    fun getLatestTerms(
        @Query("type") type: String,
        @Query("device_type") deviceType: String,
        @Query("device_id") deviceId: String,
        @Query("ultra_version") ultraVersion: String,
    ) : Single<ApiResponse<TermAndServiceResponseModel>>

    /**
     * The version argument fills the {version} path segment and Retrofit URL-encodes it, so
     * passing 1.2 calls terms/1.2/accept.
     */
    @POST("terms/{version}/accept")
    fun acceptTerms(
        @Path("version") version: String,
        @Body body: j_2
    ) : Single<ApiResponse<TermAndServiceResponseModel>>
}
