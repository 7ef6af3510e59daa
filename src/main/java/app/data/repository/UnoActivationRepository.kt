package app.data.repository

import android.content.Context
import api.LinkCardApi
import app.contracts.ActivationRepository2
import app.dialog.RxFunctionAdapter
import app.sms2.IndexedFunctionAdapter
import com.google.gson.JsonObject
import tc.k_2
import java.net.URLEncoder

/**
 * Both requests send the same body shape: the raw uno plus the URL-encoded key.
 */
class UnoActivationRepository(private val api: LinkCardApi, context: Context) : ActivationRepository2 {
	override fun requestLinkCard(uno: String, aesKey: String): k_2<*, *> {
		val j = JsonObject()
		j.addProperty("uno", uno)
		// The key is URL-encoded as UTF-8 before it goes into the JSON body; uno is sent as given.
		j.addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
		return k_2(api.requestLinkCard(j), IndexedFunctionAdapter(7, ConfirmCvvMapper))
	}

	override fun confirmActivation(uno: String, aesKey: String): k_2<*, *> {
		val j = JsonObject()
		j.addProperty("uno", uno)
		// Encoded the same way as in requestLinkCard.
		j.addProperty("key", URLEncoder.encode(aesKey, "UTF-8"))
		return k_2(api.confirmActivation(j), RxFunctionAdapter(7, IssueActivationMapper))
	}
}
