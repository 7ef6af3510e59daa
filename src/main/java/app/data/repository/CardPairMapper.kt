package app.data.repository

import app.net.LambdaAdapter
import bl.b0_2
import tc.k_2
import kotlin.Pair
import kotlin.jvm.functions.Function1

/**
 * Uploads both parts of a pair in one request, first then second, under the same user and key.
 */
class CardPairMapper(
    private val repository: PendingIssuanceRepositoryImpl,
    private val userId: String,
    private val key: String,
) : Function1<Pair<b0_2.c_2, b0_2.c_2>, Any> {
    override fun invoke(pair: Pair<b0_2.c_2, b0_2.c_2>): Any =
        k_2(repository.api.uploadImages(userId, pair.first, pair.second, key), LambdaAdapter(5, UltraCardBodyMapper))
}
