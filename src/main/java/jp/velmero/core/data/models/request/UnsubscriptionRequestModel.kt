/*
 * Holds an optional unsubscription reason that Gson serializes under the JSON key reason.
 */
package jp.velmero.core.data.models.request

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class UnsubscriptionRequestModel(
    @JsonName(value = "reason")
    @JsonField val reason : String?
)
