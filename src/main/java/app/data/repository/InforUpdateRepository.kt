package app.data.repository

import api.UpdateCardApi
import app.contracts.InforUpdateContract
import app.sms2.TermDataMapper
import app.sms2.ValueMapperAdapter
import com.google.gson.JsonObject

class InforUpdateRepository(val api: UpdateCardApi) : InforUpdateContract {
    override fun getInforUpdateNewCard(): tc.k_2<*, *> {
        return tc.k_2(api.getInforUpdateNewCard(), ValueMapperAdapter(8, InforRalmeVikMapper))
    }

    /**
     * The three values are sent as a JSON object, and these field names must match what the server
     * expects.
     */
    override fun updateCardVirtual(cardType: String, designCode: String, key: String): tc.k_2<*, *> {
        val body = JsonObject()
        body.addProperty("card_type", cardType)
        body.addProperty("design_code", designCode)
        body.addProperty("key", key)
        return tc.k_2(api.updateCardVirtual(body), TermDataMapper(9,UpdateCardVirtualMapper))
    }
}
