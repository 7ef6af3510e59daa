/*
 * Lists credit cards and deletes one by identifier, both through the ApiResponse envelope.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardResponseModel
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface CreditCardApi {

    @GET("credit-cards")
    fun getCreditCards(): Single<ApiResponse<CreditCardResponseModel>>
    /**
     * The creditCard string is URL-encoded into the path segment, and the delete payload is left
     * untyped as Any.
     */
    @DELETE("credit-cards/{creditCard}")
    fun deleteCreditCard(@Path("creditCard") creditCard: String): Single<ApiResponse<Any>>
}
