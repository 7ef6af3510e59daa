package app.data.repository

import app.dialog.Function1Adapter
import bl.b0_2
import kotlin.jvm.functions.Function1
import tc.k_2

/**
 * Uploads a single image part for one card, using the given key.
 */
class PaymentPartMapper(
    private val repository: PendingIssuanceRepositoryImpl,
    private val cardId: String,
    private val key: String,
) : Function1<b0_2.c_2, Any> {
    /**
     * A new request is built for each part passed in.
     */
    override fun invoke(part: b0_2.c_2): Any =
        k_2(repository.api.uploadImage(cardId, part, key), Function1Adapter(5, UltraCardResultMapper2))
}
