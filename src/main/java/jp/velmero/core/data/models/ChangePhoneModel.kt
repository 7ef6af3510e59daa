/*
 * Holds the current phone number, password, uno, new number and update code gathered for a phone
 * change; every field defaults to an empty string but accepts null.
 */
package jp.velmero.core.data.models

data class ChangePhoneModel(
    var phoneNumber: String? = "",
    var password: String? = "",
    var uno: String? = "",
    var newPhoneNumber: String? = "",
    var updatePhoneCode: String? = "",
) {
    /**
     * Lists all five fields in declaration order.
     */
    override fun toString(): String {
        val sb = StringBuilder("ChangePhoneModel(")
        sb.append("phoneNumber=").append(phoneNumber).append(", ")
        sb.append("password=").append(password).append(", ")
        sb.append("uno=").append(uno).append(", ")
        sb.append("newPhoneNumber=").append(newPhoneNumber).append(", ")
        sb.append("updatePhoneCode=").append(updatePhoneCode)
        sb.append(')')
        return sb.toString()
    }
}
