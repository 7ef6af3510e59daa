/*
 * Sends a pair of optional multipart image parts to the identity-check endpoint that takes both
 * sides for one user ID, and maps the reply to a card model through UltraCardBodyMapper.
 */
package app.data.repository

import io.reactivex.Single
import jp.velmero.core.data.models.local.UltraCardModel
import okhttp3.MultipartBody
import kotlin.Pair

class CardPairMapper(
    private val repository: PendingIssuanceRepositoryImpl,
    private val userId: String,
    private val key: String?,
) : Function1<Pair<MultipartBody.Part?, MultipartBody.Part?>, Single<UltraCardModel?>> {
    /**
     * The pair's first element goes as the first part and its second as the second part. Either
     * may be null, and key is passed on unchanged.
     */
    override fun invoke(pair: Pair<MultipartBody.Part?, MultipartBody.Part?>): Single<UltraCardModel?> =
        repository.api.verifyIdentificationWithBothSides(userId, pair.first, pair.second, key).map(UltraCardBodyMapper)
}
