package api

import jp.velmero.core.data.models.ZipCodeModel
import io.reactivex.Single
import pm.s_2


interface ZipCodeApi {

    /**
     * The result is a bare Array without the ApiResponse envelope. Both path segments fill a
     * ".json" file name.
     */
    @pm.f_2("zipcode_jp/zip_code/{areaCode}/{zipCode}.json")
    fun getZipCodes(
        @s_2("areaCode") areaCode: String,
        @s_2("zipCode") zipCode: String
    ): Single<Array<ZipCodeModel>>


}
