package app.identify

import io.reactivex.functions.Function

/**
 * The e-mail step's text mapper, as EmailTextObserverFactory hands it to the RxJava chain: the
 * message EmailValidator gives ("" for an address that can be sent, the error message otherwise).
 */
class EmailInputConverter(private val fragment: EmailRegistrationFragment) : Function<String, String> {
    override fun apply(text: String): String = EmailValidator(fragment)(text)
}
