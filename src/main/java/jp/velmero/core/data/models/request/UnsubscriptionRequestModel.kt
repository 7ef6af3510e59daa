package jp.velmero.core.data.models.request

import json.JsonField
import json.JsonName

/**
 * The only field is a nullable reason, sent under the key "reason".
 */
data class UnsubscriptionRequestModel(
    @JsonName(value = "reason")
    @JsonField val reason : String?
)
