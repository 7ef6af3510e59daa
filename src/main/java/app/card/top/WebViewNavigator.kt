package app.card.top

import android.os.Bundle
import android.provider.Settings
import app.extensions.bindLoadingLiveData
import app.extensions.startActivityFromFragment
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import dialog.WebViewCallback
import jp.velmero.library.webview.WebViewActivity

class WebViewNavigator(private val fragment: CardFragment) : WebViewCallback {
    override fun openWebPage(url: String?) {
        // ANDROID_ID is read from the application context, and a null url is sent as an empty
        // string.
        fragment.launchJob {
            // Loading is bound to the request. Failures go to the fragment, and success closes the
            // terms dialog and shows the next one.
            // The device type and app version are the ones the latest-terms request sends.
            fragment.viewModel.termAndServicesRepository.acceptTerms(
                "android",
                Settings.Secure.getString(
                    fragment.requireContext().applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                ), "1.3.11", url.orEmpty()
            )
                .subscribeAndObserveSingle(fragment.viewModel.baseSchedulerProvider)
                .bindLoadingLiveData(fragment.viewModel.loading)
                .subscribeSingle(
                    ThrowableHandler(fragment),
                    TermsAcceptedHandler(fragment)
                )
        }
    }

    override fun launchWebView(bundle: Bundle) {
        fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }

}
