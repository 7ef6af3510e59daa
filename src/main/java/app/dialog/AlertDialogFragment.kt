/*
 * Shows a full-screen, non-cancelable alert with a title, a message and one accept button, and
 * tells an optional Callback when the button is pressed. newInstance puts the texts and flags into
 * the fragment arguments and keeps the listener in a field. onCreateView binds the three text
 * views and reads those arguments back. onViewCreated then fills the views and subscribes to
 * button clicks. The subscription is held in a CompositeDisposable that onDestroy clears.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.binding.ThreeTextBinding
import app.format.ViewClickSubscriber
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.protobuf.i1_2

class AlertDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance and not kept in the arguments; while null, pressing accept only
     * dismisses (when allowed).
     */
    private var listener: Callback? = null
    /**
     * These empty defaults last only while arguments are null; a bundle without the key yields
     * null from getString.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var titleButton: String? = ""
    /**
     * These defaults hold only with no arguments at all; a bundle without the key yields false
     * from getBoolean.
     */
    private var hasDismiss = true
    private var contentGravityCenter = true
    private var contentWithHtml = false
    /**
     * Created in onCreateView, so onViewCreated and onDestroy depend on that method having reached
     * its success path.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private lateinit var viewBinding: ThreeTextBinding

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before inflation so the dialog window has no title bar of its own.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        // id always names the view about to be looked up, so the exception below reports the first
        // one missing; a layout without tvContent reports tvContent.
        var id = R.id.tvAccept
        val acceptText: AppCompatTextView? = i1_2.l(view, R.id.tvAccept)
        if (acceptText != null) {
            id = R.id.tvContent
            val contentText: AppCompatTextView? = i1_2.l(view, R.id.tvContent)
            if (contentText != null) {
                id = R.id.tvTitle
                val titleText: AppCompatTextView? = i1_2.l(view, R.id.tvTitle)
                if (titleText != null) {
                    // The cast requires the root of dialog_alert to be a RelativeLayout.
                    viewBinding = ThreeTextBinding(view as RelativeLayout, acceptText, contentText, titleText)
                    compositeDisposable = CompositeDisposable()
                    // Arguments are read here so every field is set before onViewCreated uses it.
                    arguments?.run {
                        title = getString(TITLE_EXTRA)
                        message = getString(MESSAGE_EXTRA)
                        titleButton = getString(TITLE_BUTTON_EXTRA)
                        hasDismiss = getBoolean(HAS_DISMISS)
                        contentGravityCenter = getBoolean(CONTENT_GRAVITY_CENTER)
                        contentWithHtml = getBoolean(CONTENT_MESSAGE_WITH_HTML)
                    }
                    return viewBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Disposes the click subscription so the callback cannot fire after destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // A transparent window background plus MATCH_PARENT sizes leave the layout itself to draw
        // the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // Back presses and outside touches no longer close the dialog, so accept is the only way
        // out.
        isCancelable = false
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.also {
            it.thirdText.text = title

            // Each message line gets its own number: "Pay\nSign" becomes "1. Pay\n2. Sign", and an
            // empty message still gives "1. ".
            if (contentWithHtml) {
                val spannableStringBuilder = SpannableStringBuilder()
                val content = message
                if (content != null) {
                    var position = 1
                    val lines = content.lines()
                    for (i in lines.indices) {
                        val line = lines[i]
                        val startPosition = spannableStringBuilder.length
                        spannableStringBuilder.append("$position. ")
                        spannableStringBuilder.append(line)
                        if (i < lines.lastIndex) spannableStringBuilder.append("\n")
                        spannableStringBuilder.setSpan(
                            LeadingMarginSpan.Standard(0, 66),
                            startPosition,
                            spannableStringBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        position++
                    }
                    it.secondText.text = spannableStringBuilder
                }
            } else {
                it.secondText.text = message
            }

            // With an empty or null button text the accept view keeps the text from the layout.
            val textEmpty = titleButton.isNullOrEmpty().or("" == titleButton)
            if (textEmpty.not()) {
                it.firstText.text =  titleButton
            }
            val titleEmpty = title.isNullOrEmpty().or("" == title)
            // GONE also frees the space the title would take.
            if (titleEmpty) it.thirdText.visibility = View.GONE
            // Without centering, message lines start at the leading edge.
            if(!contentGravityCenter){
                it.secondText.gravity = Gravity.START
            }else{
                it.secondText.gravity = Gravity.CENTER
            }
            // Accept clicks are throttled to one per second
            val pairVisibilitySource =
                ViewClickSubscriber(it.firstText)
            compositeDisposable.add(
                MiscUtils.throttleFirst(
                    Observable.create(pairVisibilitySource), 1000L, TimeUnit.MILLISECONDS,
                    "create(source).throttleF\u2026dulers.mainThread()\n    )"
                )
                    .subscribe({
                        // Dismissal comes before the callback; with hasDismiss false the dialog
                        // stays open and the listener may be called once per second.
                        if (hasDismiss) {
                            dismiss()
                        }
                        listener?.onConfirmed()
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            )
        }
    }

    /**
     * Holds the argument keys shared by newInstance and onCreateView, which must match.
     */
    companion object Factory {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val MESSAGE_EXTRA = "MESSAGE_EXTRA"
        private const val TITLE_BUTTON_EXTRA = "TITLE_BUTTON_EXTRA"
        private const val HAS_DISMISS = "HAS_DISMISS"
        private const val CONTENT_GRAVITY_CENTER = "CONTENT_GRAVITY_CENTER"
        private const val CONTENT_MESSAGE_WITH_HTML = "CONTENT_MESSAGE_WITH_HTML"

        /**
         * Only the listener bypasses the bundle, so it is not restored if the system recreates the
         * fragment.
         */
        fun newInstance(
            title: String,
            message: String,
            titleBtn: String,
            listener: Callback?,
            hasDismiss: Boolean = true,
            contentGravityCenter : Boolean = true,
            contentWithHtml : Boolean = false
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString(TITLE_EXTRA, title)
            bundle.putString(MESSAGE_EXTRA, message)
            bundle.putString(TITLE_BUTTON_EXTRA, titleBtn)
            bundle.putBoolean(HAS_DISMISS, hasDismiss)
            bundle.putBoolean(CONTENT_GRAVITY_CENTER, contentGravityCenter)
            bundle.putBoolean(CONTENT_MESSAGE_WITH_HTML, contentWithHtml)
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }

        /**
         * Called for each accepted click that passes the throttle.
         */
        interface Callback {
            fun onConfirmed()
        }
    }
}
