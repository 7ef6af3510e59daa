/*
 * On a click, checks form validity, then userRepository.isReady, then whether the fragment has a
 * context. Only in that last case does it send the typed UNO and the second part of
 * AppSettings.keyAndSalt through linkCardRepository.confirmCvv. Successes go to the view model's
 * confirmCvvResult. Failures go to apiErrors and are counted in AppSettings.retryCount, which
 * CardLinkViewModel seeds from userRepository.getCount().
 */
package app.selsarel

import android.view.View
import app.config.AppSettings
import app.dialog.DialogLauncher
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.R

class UnoHelpClickListener(private val fragment: SelsaRelFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // The branches are tried in order, so an invalid form does nothing even when isReady is
        // true, and a fragment without a context also does nothing.
        when {
            // if formValid is false: do nothing
            !SelsaRelFragment.isFormValid(fragment) -> Unit

            // if ready is true
            fragment.viewModel.userRepository.isReady() -> {
                fragment.apply {
                    val message =
                        getString(R.string.text_limit_input_uno_and_cvv)
                    DialogLauncher.DialogDefaults.alertDefaults(
                        this,
                        "",
                        message,
                        NoOpCallbackD()
                    )
                }
            }

            // if attached to a context
            fragment.context != null -> {
                fragment.apply {
                    viewModel.apply {
                        // Read when the click happens; binding!! needs the view to exist.
                        val uno = binding!!.edtEnterUno.text.toString()
                        launchJob {
                            linkCardRepository.confirmCvv(
                                uno,
                                AppSettings.keyAndSalt?.second.orEmpty()
                            ).subscribeAndObserveSingle(baseSchedulerProvider)
                                .bindLiveData(loading)
                                .subscribeSingle(
                                    onError = {
                                        if (!userRepository.hasPermission()) {
                                            userRepository.onBack()
                                        }

                                        // failed attempts are counted in AppSettings
                                        if (++AppSettings.retryCount == 5) {
                                            userRepository.dismiss()
                                        }
                                        apiErrors.j(it)
                                    },
                                    onSuccess = {
                                        confirmCvvResult.k(it)
                                    })
                        }
                    }
                }
            }
        }
    }
}
