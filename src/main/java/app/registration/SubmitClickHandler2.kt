package app.registration

import android.view.View
import com.google.firebase.messaging.FirebaseMessaging

internal class SubmitClickHandler2
    (private val registerFragment2: RegisterFragment2)
    : (View) -> Unit {
    override fun invoke(p1: View) {
        val sender = registerFragment2
        // If any field fails validation, no token is read and no request is sent.
        if (sender.isInputValid()) {

            var token = sender.secureStorage.get(String::class.java, "KEY_DEVICE_TOKEN")

            if (token.isEmpty()) {  // no stored device token yet: fetch it from Firebase first
                // Registration waits for the asynchronous fetch. A failed fetch or a null result
                // is sent as an empty token.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        token = task.result.orEmpty()
                    }
                    sender.submitRegistration(token)
                }
            } else {
                sender.submitRegistration(token)
            }
        }
    }
}
