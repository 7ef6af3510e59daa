/*
 * Carries the values entered at registration: phone number, password and its confirmation, and
 * device token and type.
 */
package jp.velmero.core.data.models

data class RegisterInfoModel(
    val phoneNumber: String? = null,
    val password: String? = null,
    val passwordConfirm: String? = null,
    val deviceToken: String? = null,
    val deviceType: String? = null
) {
    /**
     * Prints every property in declaration order, and null values appear as the text null.
     */
    override fun toString(): String = buildString {
        append("RegisterInfoModel(phoneNumber=")
        append(phoneNumber)
        append(", password=")
        append(password)
        append(", passwordConfirm=")
        append(passwordConfirm)
        append(", deviceToken=")
        append(deviceToken)
        append(", deviceType=")
        append(deviceType)
        append(')')
    }
}
