/*
 * Requests a list through UnoListApi.getUnos with the given key and passes a number to
 * setDefaultUno, returning each call as an RxJava Single whose response is converted by a separate
 * mapper object.
 */
package app.data.repository

import api.UnoListApi
import app.contracts.CodeRepository
import io.reactivex.Single
import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel

class CardListRepository(val api: UnoListApi) : CodeRepository {
    override fun requestCode(aesKey: String): Single<ListInformationActiveUnosResponseModel> {
        return api.getUnos(aesKey).map<ListInformationActiveUnosResponseModel>(ActiveUnosListMapper)
    }
    /**
     * The response is mapped by ResponseDataMapper2, which keeps only its data.
     */
    override fun verifyCode(unoNumber: String): Single<Any> {
        return api.setDefaultUno(unoNumber).map<Any>(ResponseDataMapper2)
    }
}
