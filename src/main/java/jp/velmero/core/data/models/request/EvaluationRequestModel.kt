/*
 * Carries an evaluation for Gson to serialize under the JSON keys type, value and message, where
 * message may be null.
 */
package jp.velmero.core.data.models.request

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class EvaluationRequestModel(
    @JsonName(value = "type")
    @JsonField val type : Int,

    @JsonName(value = "value")
    @JsonField val evaluationCode : Int,

    @JsonName(value = "message")
    @JsonField val message : String?
)
