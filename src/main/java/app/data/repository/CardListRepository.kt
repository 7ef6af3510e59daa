package app.data.repository

import api.UnoListApi
import app.contracts.CodeRepository
import app.sms2.TermDataMapper
import app.sms2.ValueMapperAdapter

class CardListRepository(val api: UnoListApi) : CodeRepository {
    /**
     * The key goes to getUnos unchanged, and ActiveUnosListMapper maps the response.
     */
    override fun requestCode(aesKey: String): tc.k_2<*, *> {
        return tc.k_2(api.getUnos(aesKey), ValueMapperAdapter(10, ActiveUnosListMapper))
    }
    /**
     * The response is mapped by ResponseDataMapper under kind 11.
     */
    override fun verifyCode(unoNumber: String): tc.k_2<*, *> {
        return tc.k_2(api.setDefaultForUno(unoNumber), TermDataMapper(11, ResponseDataMapper))
    }
}
