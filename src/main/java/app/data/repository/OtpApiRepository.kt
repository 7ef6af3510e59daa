/*
 * Sends OTP requests through OtpApi for sign-in, registration, password reset and phone change,
 * and maps each reply's data to a PhoneSmsModel. Inputs go into Gson JsonObject bodies, and the
 * class holds no state.
 */
package app.data.repository

import api.OtpApi
import app.contracts.SmsRepository
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.PhoneSmsModel

class OtpApiRepository(val api: OtpApi) : SmsRepository {
    /**
     * The phone argument is sent under phone_or_email, so an email address passed here goes
     * through unchanged. The device fields travel in the same body.
     */
    override fun authenticateRequest(phone: String, password: String, deviceType: String, deviceToken: String): Single<PhoneSmsModel> {
        val requestModel = JsonObject().apply {
            addProperty("phone_or_email", phone)
            addProperty("password", password)
            addProperty("device_type", deviceType)
            addProperty("device_token", deviceToken)
        }
        return api.sendOtpAuthenticate(requestModel).map { it.data }
    }

    override fun registrationRequest(): Single<PhoneSmsModel> {
        return api.sendOtpRegister().map { it.data }
    }

    override fun resetPassword(phone: String): Single<PhoneSmsModel> {
        return api.sendOtpResetPassword(JsonObject().apply { addProperty("phone_number", phone) }).map { it.data }
    }

    override fun sendChangePhoneOtpRequest(phone: String, newPhone: String, updatePhoneCode: String): Single<PhoneSmsModel> {
        return api.sendOtpChangePhone(JsonObject().apply {
            addProperty("phone_nums", phone)
            addProperty("new_phone_nums", newPhone)
            addProperty("update_phone_code", updatePhoneCode)
        }).map { it.data }
    }
}
