/*
 * Reads update-card information and posts a card update through UpdateCardApi, keeping each
 * ApiResponse's data through a mapper; in RxJava 2, a null mapped value fails the Single with
 * NullPointerException.
 */
package app.data.repository

import api.UpdateCardApi
import app.contracts.InforUpdateContract
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

class InforUpdateRepository(val api: UpdateCardApi) : InforUpdateContract {
    override fun getInforUpdateNewCard(): Single<InforRalmeVikModel> {
        return api.getUpdateCardInfo().map<InforRalmeVikModel>(InforRalmeVikMapper)
    }

    override fun updateCardVirtual(cardType: String, designCode: String, key: String): Single<UpdateCardVirtualResponseModel> {
        // The body is sent as a JSON object, for example
        // {"card_type":"A","design_code":"D1","key":"k"}.
        val body = JsonObject()
        body.addProperty("card_type", cardType)
        body.addProperty("design_code", designCode)
        body.addProperty("key", key)
        return api.updateCardVirtual(body).map<UpdateCardVirtualResponseModel>(UpdateCardVirtualMapper)
    }
}
