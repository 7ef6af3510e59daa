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
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2
import app.binding.QuadTextBinding
import app.format.ViewClickSubscriber
import jp.velmero.R
import java.util.concurrent.TimeUnit

/**
 * Shows title, message, note and an accept button taken from arguments. Null or blank texts hide
 * their view.
 */
class WarningDialogFragment : n_2() {
    var listener: ConfirmCallback? = null
    private lateinit var viewBinding: QuadTextBinding
    private lateinit var compositeDisposable: jc.a_2
    private var title: String? = null
    private var message: String? = null
    private var note: String? = null
    private var titleButton: String? = null
    private var hasDismiss: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before content is added, so this runs before the view
        // is inflated and returned.
        y?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_warning, container, false)
        // The first required view that is missing from the layout is reported by its ID
        var missingId = R.id.imageView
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
                            viewBinding = QuadTextBinding(view as RelativeLayout, tvAccept, tvContent, tvNote, tvTitle)
                            // Created only after every required view is found. onViewCreated adds
                            // the click subscription to it, and onDestroy calls e on it.
                            compositeDisposable = jc.a_2()
                            // Without arguments all texts stay null and are hidden, and hasDismiss
                            // stays true. With arguments lacking HAS_DISMISS, getBoolean yields
                            // false.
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
        compositeDisposable.e()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        y?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        y?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        G(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            if (!title.isNullOrBlank()) {
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }
            if (!message.isNullOrBlank()) {
                tvContent.text = message
            } else {
                tvContent.visibility = View.GONE
            }
            if (!note.isNullOrBlank()) {
                tvNote.text = note
            } else {
                tvNote.visibility = View.GONE
            }
            // A blank button title keeps the text the layout already gives tvAccept, and the view
            // stays visible.
            if (!titleButton.isNullOrBlank()) {
                tvAccept.text = titleButton
            }
            // Clicks on the accept button are throttled to one per second
            val clickSource = ViewClickSubscriber(tvAccept)
            compositeDisposable.a(
                a9.c_2.i(
                    sc.d(clickSource),
                    1000L,
                    TimeUnit.MILLISECONDS,
                    "create(source).throttleF\u2026dulers.mainThread()\n    )"
                ).k({
                    // With hasDismiss false the dialog stays up. A second click at least one
                    // second later calls onConfirmed again.
                    if (hasDismiss) y(false, false)
                    listener?.onConfirmed()
                }, mc.a_2.e, mc.a_2.c)
            )
        }
    }

    companion object
}
