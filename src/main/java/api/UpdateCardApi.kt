package api

import app.api.ApiResponse
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel
import com.google.gson.j_2
import io.reactivex.Single

interface UpdateCardApi {

    /**
     * The caller builds the j_2 body, and the result is typed UpdateCardVirtualResponseModel.
     */
    @pm.o_2("update-card/virtual")
    fun updateCardVirtual(@pm.a_2 requestBody: j_2): Single<ApiResponse<UpdateCardVirtualResponseModel>>

    @pm.f_2("update-card/info")
    fun getUpdateCardInfo(): Single<ApiResponse<InforRalmeVikModel>>
}
