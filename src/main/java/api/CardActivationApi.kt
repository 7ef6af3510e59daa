package api

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import com.google.gson.j_2
import io.reactivex.Single

/**
 * Both steps take a caller-built j_2 body and return InfoConfirmActivationResponseModel.
 */
interface CardActivationApi {

    @pm.o_2("card-activation/request-activation")
    fun requestActivation(@pm.a_2 requestBody: j_2): Single<ApiResponse<InfoConfirmActivationResponseModel>>

    @pm.o_2("card-activation/confirm-activation")
    fun confirmActivation(@pm.a_2 requestBody: j_2
    ): Single<ApiResponse<InfoConfirmActivationResponseModel>>

}
