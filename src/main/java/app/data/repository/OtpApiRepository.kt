package app.data.repository

import api.OtpApi
import app.contracts.SmsRepository
import com.google.gson.JsonObject
import tc.k_2

class OtpApiRepository(val api: OtpApi) : SmsRepository {
    override fun authenticateRequest(phone: String, password: String, deviceType: String, deviceToken: String): k_2<*, *> {
        val requestModel = JsonObject().apply {
            // The phone argument is sent under the "phone_or_email" key.
            addProperty("phone_or_email", phone)
            addProperty("password", password)
            addProperty("device_type", deviceType)
            addProperty("device_token", deviceToken)
        }
        return k_2(api.sendAuthenticateOtp(requestModel)) { it.data }
    }

    override fun registrationRequest(): k_2<*, *> {
        // The registration OTP request sends no body.
        return k_2(api.sendRegisterOtp()) { it.data }
    }

    override fun resetPassword(phone: String): k_2<*, *> {
        // Resetting a password needs only the phone number, sent as "phone_number".
        return k_2(api.sendResetPasswordOtp(JsonObject().apply { addProperty("phone_number", phone) })) { it.data }
    }

    override fun sendChangePhoneOtpRequest(phone: String, newPhone: String, updatePhoneCode: String): k_2<*, *> {
        return k_2(api.sendChangePhoneOtp(JsonObject().apply {
            // The change-phone request uses the keys "phone_nums" and "new_phone_nums", not
            // "phone_number".
            addProperty("phone_nums", phone)
            addProperty("new_phone_nums", newPhone)
            addProperty("update_phone_code", updatePhoneCode)
        })) { it.data }
    }
}
