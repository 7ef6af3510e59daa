/*
 * Turns each ProductCode it receives into an integer card type and emits that to the wrapped
 * collector. REAL_PLUS, LINK and LINK_PLUS all become 3.
 */
package app.card.top

import app.models.card.ProductCode
import kotlinx.coroutines.flow.FlowCollector

class CardTypeCollector<T>(private val upstream: FlowCollector<Int>) : FlowCollector<ProductCode> {
    override suspend fun emit(value: ProductCode) {
        // The when is used as an expression with no else branch, so each ProductCode constant must
        // be listed.
        val type = when (value) {
            ProductCode.VIRTUAL -> 1
            ProductCode.REAL -> 2
            ProductCode.REAL_PLUS, ProductCode.LINK,
            ProductCode.LINK_PLUS -> 3
            ProductCode.CAMPAIGN_001 -> 5
            ProductCode.CAMPAIGN_002 -> 7
            ProductCode.CAMPAIGN_003 -> 8
            ProductCode.JINJER -> 6
        }
        upstream.emit(type)
    }
}
