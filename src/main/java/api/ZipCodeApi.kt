/*
 * Fetches a .json file whose path is built from areaCode and zipCode and decodes it as a bare
 * array of ZipCodeModel, without the ApiResponse envelope.
 */
package api

import jp.velmero.core.data.models.ZipCodeModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path


interface ZipCodeApi {

    @GET("zipcode_jp/zip_code/{areaCode}/{zipCode}.json")
    fun getZipCodes(
        @Path("areaCode") areaCode: String,
        @Path("zipCode") zipCode: String
    ): Single<Array<ZipCodeModel>>


}
