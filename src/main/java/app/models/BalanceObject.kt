package app.models

import com.google.gson.annotations.Expose

/**
 * Payload of the socket's "phone_number.updated" event, read with snake_case field naming
 * (require_logout). A requireLogout of 1 asks a registered user to log out.
 */
data class BalanceObject(
    @field:Expose
    val requireLogout: Int? = null
)
