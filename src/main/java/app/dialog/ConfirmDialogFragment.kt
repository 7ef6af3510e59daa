/*
 * Shows a full-screen, non-cancelable confirmation dialog with a title, a message and two buttons,
 * and tells a ConfirmListener which button was pressed. create packs the texts and display options
 * into the fragment's arguments and sets the listener field. onCreateView inflates the binding,
 * creates the CompositeDisposable and copies the arguments back into fields. onViewCreated then
 * fills the views from those fields and subscribes to button clicks. onStart sizes and styles the
 * window, and onDestroy disposes the click subscriptions.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.binding.DialogConfirmBinding
import app.ui.MiscUtils
import app.format.ViewClickSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import jp.velmero.R

class ConfirmDialogFragment : DialogFragment() {

    companion object {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val MESSAGE_EXTRA = "MESSAGE_EXTRA"
        private const val TITLE_BUTTON_POSITIVE_EXTRA = "TITLE_BUTTON_POSITIVE_EXTRA"
        private const val TITLE_BUTTON_NEGATIVE_EXTRA = "TITLE_BUTTON_NEGATIVE_EXTRA"
        private const val CONTENT_GRAVITY_CENTER = "CONTENT_GRAVITY_CENTER"
        private const val CONTENT_MESSAGE_WITH_HTML = "CONTENT_MESSAGE_WITH_HTML"
        private const val CONTENT_MESSAGE_FONT_STYLE = "CONTENT_MESSAGE_FONT_STYLE"

        /**
         * Builds the fragment to show. The texts and options go into the arguments bundle, but the
         * listener is only stored in a field. If the system recreates the fragment from its
         * arguments, the listener stays null and the buttons only dismiss the dialog.
         */
        fun create(
            title: String?,
            message: String?,
            titleBtnPositive: String,
            titleBtnNegative: String,
            listener: ConfirmListener?,
            centerContent: Boolean = true,
            messageWithHtml: Boolean = false,
            fontStyle: TextStyle? = null
        ): ConfirmDialogFragment {
            val fragmentConfirm = ConfirmDialogFragment()
            val bundle = Bundle()
            bundle.putString(TITLE_EXTRA, title)
            bundle.putString(MESSAGE_EXTRA, message)
            bundle.putString(TITLE_BUTTON_POSITIVE_EXTRA, titleBtnPositive)
            bundle.putString(TITLE_BUTTON_NEGATIVE_EXTRA, titleBtnNegative)
            bundle.putBoolean(CONTENT_GRAVITY_CENTER, centerContent)
            bundle.putBoolean(CONTENT_MESSAGE_WITH_HTML, messageWithHtml)
            // TextStyle is an enum, so it can be stored with putSerializable; a null fontStyle
            // stores null and leaves the message's look unchanged.
            bundle.putSerializable(CONTENT_MESSAGE_FONT_STYLE, fontStyle)
            fragmentConfirm.arguments = bundle
            fragmentConfirm.listener = listener
            return fragmentConfirm
        }
    }

    private lateinit var binding: DialogConfirmBinding
    private lateinit var disposables: CompositeDisposable

    /**
     * Placeholders until onCreateView reads the arguments; if arguments is null these defaults,
     * including centerContent = true, stay in effect.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var positiveButtonText: String? = ""
    private var negativeButtonText: String? = ""
    private var listener: ConfirmListener? = null
    private var centerContent = true
    private var messageWithHtml = false
    private var fontStyle: TextStyle? = null

    /**
     * Pairs a font resource with a text color resource, applied together to the message in
     * onViewCreated.
     */
    enum class TextStyle(val fontName: Int, val colorRes: Int) {
        NORMAL(R.font.noto_sans_cjk_jp_regular, R.color.color_dark_054),
        EMPHASIZE(R.font.noto_sans_cjk_jp_bold, R.color.color_dark_087)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        disposables = CompositeDisposable()
        arguments?.let {
            title = it.getString(TITLE_EXTRA)
            message = it.getString(MESSAGE_EXTRA)
            positiveButtonText = it.getString(TITLE_BUTTON_POSITIVE_EXTRA)
            negativeButtonText = it.getString(TITLE_BUTTON_NEGATIVE_EXTRA)
            centerContent = it.getBoolean(CONTENT_GRAVITY_CENTER)
            messageWithHtml = it.getBoolean(CONTENT_MESSAGE_WITH_HTML)
            // The safe cast gives null when the key is missing or holds another type, which skips
            // the font styling.
            fontStyle = it.getSerializable(CONTENT_MESSAGE_FONT_STYLE) as? TextStyle
        }
        return binding.root
    }

    override fun onDestroy() {
        // Ends both click subscriptions, so a click after destruction reaches neither dismiss nor
        // the listener.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The transparent background and MATCH_PARENT size leave all visible framing to the
        // inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside touches no longer close the dialog, so only the two buttons do.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        if (messageWithHtml) {
            message?.let {
                try {
                    // Each line of the message becomes a bulleted item.
                    val parts = it.split("\n")

                    val sb = SpannableStringBuilder()
                    for ((index, part) in parts.withIndex()) {
                        val spannableString = SpannableString(part)
                        // Converts 12 dp to pixels for the bullet gap; at density 2.0 this gives
                        // 24 px.
                        val gapWidth = (12f * requireContext().resources.displayMetrics.density).toInt()
                        spannableString.setSpan(
                            BulletSpan(gapWidth),
                            0,
                            part.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        android.util.Log.d("####", spannableString.toString())
                        sb.append(spannableString)
                        // Adds a newline only between items, so "A\nB" becomes bulleted A, a
                        // newline and bulleted B, with no trailing newline.
                        if (index < parts.size - 1) {
                            sb.append("\n")
                        }
                    }
                    binding.tvContent.text = sb
                } catch (e: Exception) {
                    android.util.Log.d("####", "DialogConfirm " + e.message)
                }
            }
        } else {
            binding.tvContent.text = message
        }
        // Views with empty text are removed from the layout, not just made invisible. Empty button
        // titles keep the labels from the layout.
        if (MiscUtils.isEmpty(title)) binding.tvTitle.visibility = View.GONE
        if (MiscUtils.isEmpty(message)) binding.tvContent.visibility = View.GONE
        if (!MiscUtils.isEmpty(negativeButtonText)) binding.tvCancel.text = negativeButtonText
        if (!MiscUtils.isEmpty(positiveButtonText)) binding.tvAccept.text = positiveButtonText

        if (!centerContent) {
            binding.tvContent.gravity = Gravity.START
        } else {
            binding.tvContent.gravity = Gravity.CENTER
        }

        fontStyle?.let {
            binding.tvContent.typeface = ResourcesCompat.getFont(requireContext(), it.fontName)
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    it.colorRes
                )
            )
        }

        // throttleFirst passes the first accept click and drops further clicks for 1000 ms, so a
        // double tap calls onPositive once. observeOn delivers to the main thread, where dismiss
        // must run.
        disposables.add(Observable.create(ViewClickSubscriber(binding.tvAccept))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The dialog is dismissed before the listener runs, so the listener can show other
                // UI without this dialog on top.
                dismiss()
                listener?.onPositive()
            })
        disposables.add(Observable.create(ViewClickSubscriber(binding.tvCancel))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
                listener?.onNegative()
            })
    }

    /**
     * onPositive follows a tvAccept click and onNegative a tvCancel click. Each is called at most
     * once per throttle window, after dismiss.
     */
    interface ConfirmListener {
        fun onPositive()
        fun onNegative()
    }
}
