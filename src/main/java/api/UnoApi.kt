/*
 * Retrofit interface for the uno endpoints: a monthly statement, the balance, a display-status
 * update, a suspend request and an info lookup. Each method builds one HTTP call whose Single
 * emits the parsed ApiResponse once, or signals an error when the call fails.
 */
package api

import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel
import app.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import com.google.gson.j_2
import io.reactivex.Single

interface UnoApi {
    @GET("uno/statement")
    fun getStatement(@Query("tran_month") tranMonth: String): Single<ApiResponse<HistoryTransactionResponseModel>>

    @GET("uno/balance")
    fun getBalance(): Single<ApiResponse<BalanceResponseModel>>

    @PUT("uno/display-status")
    fun updateDisplayStatus(@Body body: j_2): Single<ApiResponse<Any>>

    @POST("uno/suspend")
    fun suspend(@Body body: j_2): Single<ApiResponse<SuspendStatusResponseModel>>

    /**
     * Retrofit URL-encodes key, and when ignores is null it leaves that query parameter out of the
     * URL entirely.
     */
    @GET("uno/info")
    fun getInformation(
        @Query(value = "key", encoded = false) key: String,
        @Query("ignores") ignores: String?
    ): Single<ApiResponse<InformationActiveUnoResponseModel>>
}
