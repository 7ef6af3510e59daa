/*
 * Holds an authentication response mapped from JSON by Gson: token type, access token, expiry and
 * the email and phone verification flags.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is a var with a default, so the class can be built with no arguments.
 */
class Token constructor(
    @JsonField
    @JsonName("token_type")
    var tokenType: String? = "",
    @JsonField
    @JsonName("token")
    var accessToken: String? = "",
    @JsonField
    @JsonName("expires_in")
    var expires: Double? = 0.0,
    @JsonField
    @JsonName("email_verified")
    var emailVerified: Boolean = false,
    @JsonField
    @JsonName("phone_verified")
    var phoneVerified: Boolean = false
)
