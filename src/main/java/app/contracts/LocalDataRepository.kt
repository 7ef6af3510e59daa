package app.contracts

import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

/**
 * Values kept on the device: the accepted terms, the issued (Ultra) id and the advertising id.
 */
interface LocalDataRepository {
    fun saveTermAndServices(termAndServices: TermAndServiceResponseModel)
    fun getTermAndServices(): TermAndServiceResponseModel?
    fun getUltraId(): String?
    fun saveUltraId(ultraId: String)
    fun hasAdsId(): Boolean
    fun saveAdsId(adsId: String)
    fun getAdsId(): String?
}
