package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.InforRalmeVikModel
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

/**
 * Renewing a card (the update-card endpoints): the renewal info and the virtual card update; implemented by
 * InforUpdateRepository.
 */
interface InforUpdateContract {
    fun getInforUpdateNewCard(): Single<InforRalmeVikModel>
    fun updateCardVirtual(cardType: String, designCode: String, key: String): Single<UpdateCardVirtualResponseModel>
}
