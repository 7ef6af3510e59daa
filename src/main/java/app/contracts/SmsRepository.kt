package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.PhoneSmsModel

/**
 * Requests a one-time code by SMS (the send-otp endpoints) for signing in, registration, a password
 * reset and a change of phone number.
 */
interface SmsRepository {
    fun authenticateRequest(phone: String, password: String, deviceType: String, deviceToken: String): Single<PhoneSmsModel>
    fun registrationRequest(): Single<PhoneSmsModel>
    fun resetPassword(phone: String): Single<PhoneSmsModel>
    fun sendChangePhoneOtpRequest(phone: String, newPhone: String, updatePhoneCode: String): Single<PhoneSmsModel>
}
