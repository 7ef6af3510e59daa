package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.UnsubscriptionModel

/**
 * Reads unsubscriptionState from the response's UnsubscriptionModel data.
 */
internal object UnsubscriptionStateMapper : Function1<ApiResponse<*>, Any?> {
    /**
     * Null data gives null instead of an exception, while data of another type fails the cast.
     */
    override fun invoke(apiResponse: ApiResponse<*>): Any? =
        (apiResponse.data as UnsubscriptionModel?)?.unsubscriptionState
}
