/*
 * Receives the fetched card model, sets loadingState to true and then stores the model in
 * cardState, in that order.
 */
package app.identify

import jp.velmero.core.data.models.local.UltraCardModel
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class CardModelHandler2(private val owner: IdentifyViewModel) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val model = option as UltraCardModel
        owner.loadingState.setValue(true)
        owner.cardState.setValue(model)
    }
}
