/*
 * Starts the card fetch for the identify view model. The repository call gets the card id, both
 * image URIs and the selected tag. It runs on the provider's schedulers and is bound to
 * progressState. Errors go to CardFetchErrorHandler and the fetched card goes to
 * CardModelHandler2.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import kotlin.jvm.functions.Function0
import lambda.LambdaBase

class CardFlowInitializer(private val owner: IdentifyViewModel) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        val delegate = owner
        val repository = delegate.telsaVoRepository
        val single = repository.fetchCard(delegate.getCardId(), delegate.frontImageUri, delegate.backImageUri, delegate.selectedTag)
            .subscribeAndObserveSingle(delegate.schedulerProvider)
            .bindLiveData(delegate.progressState)

        return subscribeSingle(single, CardFetchErrorHandler(delegate), CardModelHandler2(delegate))
    }
}
