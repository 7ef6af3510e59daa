package verify

import app.sms2.BaseViewModel

/**
 * The pushed one-time code screen (VerifyActivity): the code and its expiry as the push carried
 * them ("otp", "expiration_datetime", yyyy-MM-dd HH:mm:ss), and the seconds left until then.
 */
class VerifyViewModel : BaseViewModel() {
    var verifyCode: String = ""

    var expirationDatetime: String = ""

    var remainingSeconds: Long = 0L
}
