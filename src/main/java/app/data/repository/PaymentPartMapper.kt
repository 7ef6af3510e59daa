/*
 * Sends one optional multipart image part to identity verification for a card ID, passing key
 * along, and casts the reply's data to a card model.
 */
package app.data.repository

import io.reactivex.Single
import jp.velmero.core.data.models.local.UltraCardModel
import okhttp3.MultipartBody

class PaymentPartMapper(
    private val repository: PendingIssuanceRepositoryImpl,
    private val cardId: String,
    private val key: String?,
) : Function1<MultipartBody.Part?, Single<UltraCardModel?>> {
    override fun invoke(part: MultipartBody.Part?): Single<UltraCardModel?> =
        repository.api.verifyIdentification(cardId, part, key).map { UltraCardResultMapper2(it) }
}
