package app.models

import com.google.gson.annotations.Expose

/**
 * Payload of the socket's "logout.required" event: the device tokens whose sessions must end.
 */
data class TokenData(
    @field:Expose
    val tokens: List<String> = emptyList()
)
