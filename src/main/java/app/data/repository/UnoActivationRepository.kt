/*
 * Builds a JSON body holding a uno value and a URL-encoded key, then sends it to the link-card API
 * to request or to confirm an activation. Replies are mapped to a CVV-confirmation model or an
 * activation model.
 */
package app.data.repository

import android.content.Context
import api.LinkCardApi
import app.contracts.ActivationRepository2
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.ConfirmCVVModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import java.net.URLEncoder

class UnoActivationRepository(private val api: LinkCardApi, context: Context) : ActivationRepository2 {
	override fun requestLinkCard(uno: String, aesKey: String): Single<ConfirmCVVModel> {
		val j = JsonObject()
		j.addProperty("uno", uno)
		// The key is URL-encoded as UTF-8 before it goes into the JSON, so characters like +, /
		// and = become percent escapes; for example, "a+b" becomes "a%2Bb".
		j.addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
		return api.issueActivation(j).map<ConfirmCVVModel>(ConfirmCvvMapper)
	}

	override fun confirmActivation(uno: String, aesKey: String): Single<IssueActivationResponseModel> {
		val j = JsonObject()
		j.addProperty("uno", uno)
		j.addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
		return api.confirmActivation(j).map<IssueActivationResponseModel>(IssueActivationMapper)
	}
}
