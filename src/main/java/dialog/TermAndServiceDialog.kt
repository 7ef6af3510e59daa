package dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import jp.velmero.R
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

/**
 * Shows the latest terms of service on the home screen until the user accepts them. The dialog
 * cannot be cancelled; it is dismissed by its owner once the acceptance has been sent.
 */
class TermAndServiceDialog(
    context: Context,
    val callback: WebViewCallback
) : AppCompatDialog(context) {

    /**
     * The terms to show; set before show(). Title and content are read again on every show.
     */
    var termAndService: TermAndServiceResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_term_and_service)
        setCancelable(false)

        findViewById<TextView>(R.id.tvViewMore)?.text = context.getString(R.string.view_more_term_and_services)
        findViewById<TextView>(R.id.btnAgree)?.text = context.getString(R.string.button_confirmation)
        findViewById<TextView>(R.id.tvViewMore)?.setOnClickListener {
            callback.launchWebView(Bundle().apply {
                putString("extra-url", context.getString(R.string.url_term_and_services))
                putString("extra-title", termAndService?.title)
            })
        }
        // The accepted version is what the owner sends to the server.
        findViewById<TextView>(R.id.btnAgree)?.setOnClickListener {
            callback.openWebPage(termAndService?.version)
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tvTitle)?.text = termAndService?.title
        findViewById<TextView>(R.id.tvTermAndServices)?.text = termAndService?.content
    }
}
