package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.InforRalmeVikModel

/**
 * Throws unless given an ApiResponse whose data is null or an InforRalmeVikModel.
 */
object InforRalmeVikMapper : (Any?) -> InforRalmeVikModel? {
    override fun invoke(apiResponse: Any?): InforRalmeVikModel? {
        return (apiResponse as ApiResponse<*>).data as InforRalmeVikModel?
    }
}
