package app.models

import com.google.gson.annotations.Expose

/**
 * Payload of the socket's "notification.sent" event; only payloads carrying a "type" are decoded.
 */
data class LoginResult(
    @field:Expose
    val type: String? = null
)
