/*
 * Holds process-wide mutable session, account and retry values in one shared singleton object.
 */
package app.config

object AppSettings {

    var sessionToken: String? = null

    var keyAndSalt: Pair<ByteArray, String>? = null

    var hasSession = false

    var userName: String = ""

    var isRegistered = false

    var email = ""

    var phone = ""

    var accountId = ""

    var retryCount = 0
}
