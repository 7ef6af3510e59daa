/*
 * Shows a warning dialog with a title, message, note and one accept button, configured from Bundle
 * arguments. onCreateView inflates the layout, looks up the five required views, builds the
 * binding, creates the disposable container and copies the arguments into fields. onViewCreated
 * then fills or hides each text and subscribes to throttled accept clicks. onStart makes the
 * window transparent and full-screen, and onDestroy clears the subscription. An accepted click
 * optionally dismisses the dialog, then notifies listener.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.QuadTextBinding
import app.format.ViewClickSubscriber
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2

class WarningDialogFragment : n_2() {
    /**
     * The caller assigns this after construction. When it is null, a click at most dismisses the
     * dialog and notifies nobody.
     */
    var listener: ConfirmCallback? = null
    private lateinit var viewBinding: QuadTextBinding
    private lateinit var compositeDisposable: CompositeDisposable
    private var title: String? = null
    private var message: String? = null
    private var note: String? = null
    private var titleButton: String? = null
    /**
     * This starts as true but is overwritten whenever arguments exist. Bundle.getBoolean returns
     * false for a missing key, so arguments without HAS_DISMISS turn dismissing off.
     */
    private var hasDismiss: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog may be null at this point, in which case the title request is skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_warning, container, false)
        // The first required view that is missing from the layout is reported by its ID
        var missingId = R.id.imageView
        // The imageView result is only tested, never kept. For example, if imageView and tvAccept
        // are found but tvContent is not, missingId has advanced to tvContent, and the exception
        // names that view.
        if (i1_2.l(view, R.id.imageView) as AppCompatImageView? != null) {
            missingId = R.id.tvAccept
            val tvAccept = i1_2.l(view, R.id.tvAccept) as AppCompatTextView?
            if (tvAccept != null) {
                missingId = R.id.tvContent
                val tvContent = i1_2.l(view, R.id.tvContent) as AppCompatTextView?
                if (tvContent != null) {
                    missingId = R.id.tvNote
                    val tvNote = i1_2.l(view, R.id.tvNote) as AppCompatTextView?
                    if (tvNote != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = i1_2.l(view, R.id.tvTitle) as AppCompatTextView?
                        if (tvTitle != null) {
                            // The root is cast to RelativeLayout, so a layout with a different
                            // root type fails here with ClassCastException.
                            viewBinding = QuadTextBinding(view as RelativeLayout, tvAccept, tvContent, tvNote, tvTitle)
                            // Created only after every required view is found. onViewCreated adds
                            // the click subscription to it, and onDestroy clears it.
                            compositeDisposable = CompositeDisposable()
                            // With no arguments, the fields keep their defaults: null texts and
                            // hasDismiss true.
                            arguments?.let { bundle ->
                                title = bundle.getString("TITLE_EXTRA")
                                message = bundle.getString("MESSAGE_EXTRA")
                                note = bundle.getString("NOTE_EXTRA")
                                titleButton = bundle.getString("TITLE_BUTTON_EXTRA")
                                hasDismiss = bundle.getBoolean("HAS_DISMISS")
                            }
                            return viewBinding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // clear disposes the click subscription added in onViewCreated but leaves the container
        // itself reusable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // window may be null, in which case the background and layout calls are both skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // A blank or null text hides its view. The button is the exception: when titleButton
            // is blank it keeps the text from the layout.
            if (!title.isNullOrBlank()) {
                fourthText.text = title
            } else {
                fourthText.visibility = View.GONE
            }
            if (!message.isNullOrBlank()) {
                secondText.text = message
            } else {
                secondText.visibility = View.GONE
            }
            if (!note.isNullOrBlank()) {
                thirdText.text = note
            } else {
                thirdText.visibility = View.GONE
            }
            if (!titleButton.isNullOrBlank()) {
                firstText.text = titleButton
            }
            // Clicks on the accept button are throttled to one per second
            val clickSource = ViewClickSubscriber(firstText)
            compositeDisposable.add(
                MiscUtils.throttleFirst(
                    Observable.create(clickSource),
                    1000L,
                    TimeUnit.MILLISECONDS,
                    "create(source).throttleF\u2026dulers.mainThread()\n    )"
                ).subscribe({
                    // Dismiss runs before the listener is called. With hasDismiss false, the
                    // dialog stays open after the listener returns.
                    if (hasDismiss) dismiss()
                    listener?.onConfirmed()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            )
        }
    }

    companion object
}
