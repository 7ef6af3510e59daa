package app.auth.verify

import jp.velmero.core.data.models.PhoneSmsModel

/** The SMS link's number (hyphens stripped), as the SMS request's success handlers read it. */
val PhoneSmsModel.phoneSmsLink: String? get() = getPhoneSmsLink()
