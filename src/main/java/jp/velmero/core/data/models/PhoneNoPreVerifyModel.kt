package jp.velmero.core.data.models
import xa.a_2
import xa.c_2


/**
 * Mutable result holding a verified flag and an update code that defaults to an empty string
 * rather than null.
 */
data class PhoneNoPreVerifyModel(
    @a_2
    var verified: Boolean,
    @a_2
    @c_2("update_phone_code")
    var updatePhoneCode: String? = ""

)
