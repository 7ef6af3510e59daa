/*
 * Builds the binding and a fresh CompositeDisposable in onCreateView, then in onViewCreated fills
 * the texts from the arguments and subscribes throttled click streams on both buttons into that
 * composite. onStart stretches the window to full screen over a transparent background and turns
 * off cancelling, so the dialog closes only through a button. onDestroy clears the subscriptions;
 * the isInitialized check covers a dialog destroyed before its view was created.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.DialogConfirmBinding
import app.format.ViewClickSubscriber
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * Error dialog with a title, a message and two buttons, shown by DialogLauncher2.showErrorDialog.
 * Texts come from the arguments; empty button titles keep the layout's labels. callBack is a
 * plain field, so a dialog the system recreates has none.
 */
class ErrorDialog : DialogFragment() {

    interface ErrorDialogListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * Read only when a button is tapped, so it can be set after show() as long as that happens
     * before a tap; null means the button just closes the dialog.
     */
    var callBack: ErrorDialogListener? = null

    private lateinit var binding: DialogConfirmBinding
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * The no-title feature must be requested before the window gets its content, which the dialog
     * does only after onCreateView returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        compositeDisposable = CompositeDisposable()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Set here rather than in onCreateView, so back presses and outside taps never close the
        // dialog; only the two buttons do.
        isCancelable = false
    }

    override fun onDestroy() {
        if (this::compositeDisposable.isInitialized) compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("TITLE_EXTRA")
        val message = arguments?.getString("MESSAGE_EXTRA")
        val positive = arguments?.getString("TITLE_BUTTON_POSITIVE_EXTRA")
        val negative = arguments?.getString("TITLE_BUTTON_NEGATIVE_EXTRA")

        binding.tvTitle.text = title
        binding.tvContent.text = message
        // A null or empty title or message hides its view rather than leaving an empty line in the
        // layout.
        if (title.isNullOrEmpty()) binding.tvTitle.visibility = View.GONE
        if (message.isNullOrEmpty()) binding.tvContent.visibility = View.GONE
        if (!positive.isNullOrEmpty()) binding.tvAccept.text = positive
        if (!negative.isNullOrEmpty()) binding.tvCancel.text = negative

        // One tap per second; the dialog is dismissed before the listener runs.
        compositeDisposable.add(
            MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(binding.tvAccept)), 1000L, TimeUnit.MILLISECONDS, ""
            ).subscribe({
                dismiss()
                callBack?.onPositive()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        compositeDisposable.add(
            MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(binding.tvCancel)), 1000L, TimeUnit.MILLISECONDS, ""
            ).subscribe({
                dismiss()
                callBack?.onNegative()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }
}
