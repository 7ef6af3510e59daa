/*
 * Builds the JSON bodies for the card activation request and confirm calls and maps each API
 * response to an InfoConfirmActivationResponseModel. Both methods send the same three fields and
 * differ only in the endpoint and the mapper object used.
 */
package app.data.repository

import android.content.Context
import api.CardActivationApi
import app.contracts.ActivationRepository
import com.google.gson.JsonObject
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import java.net.URLEncoder

class ActivationRepositoryImpl(
    private val api: CardActivationApi,
    context: Context):
    ActivationRepository {

    override fun requestActivation(
        uno: String,
        code: String,
        aesKey: String
    ) = api.requestActivation(JsonObject().apply {
            addProperty("uno", uno)
            addProperty("code", code)
            // The key is URL-encoded before it goes into the JSON, so a key such as "a+b=" is sent
            // as "a%2Bb%3D".
            addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
        }).map<InfoConfirmActivationResponseModel>(ActivationInfoMapper)

    override fun confirmActivation(
        uno: String,
        code: String,
        aesKey: String)
    = api.confirmActivation(JsonObject().apply {
            addProperty("uno", uno)
            addProperty("code", code)
            addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
        })
            .map<InfoConfirmActivationResponseModel>(InfoConfirmActivationMapper)
}
