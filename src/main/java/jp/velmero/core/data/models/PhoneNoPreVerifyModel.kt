package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * verified has no default and must be supplied. updatePhoneCode defaults to "" but still accepts
 * null.
 */
data class PhoneNoPreVerifyModel(
    @Expose
    var verified: Boolean,
    @Expose
    @SerializedName("update_phone_code")
    var updatePhoneCode: String? = ""

)
