package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel

/**
 * Activating a real card with its code (the card-activation endpoints); implemented by ActivationRepositoryImpl.
 */
interface ActivationRepository {
    fun requestActivation(uno: String, code: String, aesKey: String): Single<InfoConfirmActivationResponseModel>
    fun confirmActivation(uno: String, code: String, aesKey: String): Single<InfoConfirmActivationResponseModel>
}
