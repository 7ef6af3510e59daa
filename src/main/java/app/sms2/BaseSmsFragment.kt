/*
 * Shared base for fragments that load data through a view model, show dialogs and a loading
 * indicator through the hosting activity, and can listen for SMS codes through Play services.
 * onViewCreated runs a fixed order: setupViews, the loading observer, observeData, then loadData.
 * Dialog, loading and refresh calls go to the activity when it implements the matching interface
 * and are dropped otherwise. Rx subscriptions started with launchJob or addDisposable are gathered
 * in one CompositeDisposable, which is cleared when the view is destroyed.
 */
package app.sms2

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.AddressConfirmFragment
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmCallback
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.dialog.ErrorDialog
import app.dialog.InformationDialogFragment
import app.format.InputValidator
import app.format.NotifyObserver
import app.identify.AddressDialogListener
import app.sms.SmsRetrieverReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException

/**
 * V is the binding type from BaseBindingFragment, and VM is bounded by BaseViewModel so that
 * onViewCreated can observe its loading LiveData.
 */
abstract class BaseSmsFragment<V : ViewBinding, VM : BaseViewModel> :
    BaseBindingFragment<V>(), Refreshable, LoadingListener, DialogLauncher {
    /**
     * Set only by setupSmsListener; reading it before that throws
     * UninitializedPropertyAccessException, and so does getSmsReceiver.
     */
    lateinit var smsBroadcastReceiver: SmsRetrieverReceiver

    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts new subscriptions when
     * the fragment's view is recreated.
     */
    val disposables = CompositeDisposable()


    /**
     * When the host is a BaseActivity, the error is handled there; subclasses can override this to
     * handle it in place.
     */
    open fun showApiError(apiError: Throwable) {

        if (activity is BaseActivity<*, *>) {
            (activity as BaseActivity<*, *>).handleApiError(apiError)
        } else {

            val message = if (apiError is RetrofitException) {
                apiError.getFieldMessage()
            } else {
                apiError.message
            }

        }
    }

    final override fun showSelectionDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        neutralText: String?,
        onConfirmListener: AddressConfirmFragment.ConfirmListener?
    ) {
        // Each final dialog method here forwards to the activity only if it implements
        // DialogLauncher; otherwise the call is dropped without error.
        getParentCallbacks()?.showSelectionDialog(
            title, message, positiveText, negativeText, neutralText, onConfirmListener
        )
    }

    final override fun showMessageDialog(
        title: String,
        message: String,
        titleButton: String,
        listener: AlertDialogFragment.Factory.Callback?,
        hasDismiss: Boolean,
        colorDismissButton: Boolean,
        contentWithHtml: Boolean,
        isCancelable: Boolean
    ) {
        getParentCallbacks()?.showMessageDialog(
            title,
            message,
            titleButton,
            listener,
            hasDismiss,
            colorDismissButton,
            contentWithHtml,
            isCancelable
        )
    }

    final override fun showItemDialog(
        title: String?,
        message: String?,
        messageCtr: String?,
        messageBot: String?,
        listener: ConfirmCallback?,
        isCancel: Boolean
    ) {
        getParentCallbacks()?.showItemDialog(
            title, message, messageCtr, messageBot, listener, isCancel
        )
    }

    final override fun showNumberDialog(
        title: String?,
        orderNumber: Int?,
        onConfirmCallback: InformationDialogFragment.ConfirmListener?,
        onCancelCallback: InformationDialogFragment.CancelListener?
    ) {
        getParentCallbacks()?.showNumberDialog(title, orderNumber, onConfirmCallback, onCancelCallback)
    }

    /**
     * Runs the job at once and keeps its Disposable, so the subscription ends when the view is
     * destroyed.
     */
    fun launchJob(job: () -> Disposable) {
        val disposable = job()
        disposables.add(disposable)
    }

    /**
     * Same as launchJob: the subscription ends with the view in onDestroyView.
     */
    fun addDisposable(job: () -> Disposable) {
        disposables.add(job())
    }

    fun setupSmsListener() {

        // Each call makes a new receiver, with this fragment wrapped in SmsReceiverCallback as its
        // listener.
        smsBroadcastReceiver = SmsRetrieverReceiver().apply {
            smsBroadcastReceiverListener = SmsReceiverCallback(this@BaseSmsFragment)
        }

        val ft = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

        // Passing the Play services SEND permission means only senders holding that permission
        // reach the receiver; with no context attached, nothing is registered but the field is
        // still set.
        context?.registerReceiver(
            getSmsReceiver(),
            ft,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null
        )

    }

    final override fun showDetailDialog(
        title: String,
        message: String?,
        icon: Int?,
        footer: String?,
        onDeleteCallback: InformationDialogFragment.ConfirmListener?,
        onUpdateCallback: InformationDialogFragment.CancelListener?,
    ) {
        getParentCallbacks()?.showDetailDialog(
            title, message, icon,
            footer, onDeleteCallback, onUpdateCallback
        )
    }


    fun showMessage(message: String) {
        // A BaseActivity host shows its own OK dialog; any other host goes through
        // showMessageDialog with interface defaults, which does nothing unless the host is a
        // DialogLauncher.
        if (activity is BaseActivity<*, *>) {
            (activity as BaseActivity<*, *>).showOkDialog(message)
        } else {
            showMessageDialog(message = message, titleButton = getString(R.string.text_ok))
        }
    }

    // Asks Play services to start listening for an SMS user consent message
    fun startSmsRetriever(phoneNumber: String?) {
        // Skipped when the fragment is not attached; success arrives on the main thread and is
        // ignored, and failure goes to ListeningFailureHandler.
        if (context != null) {
            val ctx = requireContext()
            val task = SmsRetriever.getClient(ctx).startSmsUserConsent(phoneNumber)
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { ListeningSuccessHandler(it) }
            task.addOnFailureListener(ListeningFailureHandler)
        }
    }

    final override fun showConfirmDialog(
        title: String?,
        message: String?,
        listener: ConfirmDialogFragment.ConfirmListener?
    ) {
        getParentCallbacks()?.showConfirmDialog(
            title = title,
            message = message,
            listener = listener
        )
    }

    /**
     * This, like showLoading and hideLoading below, does nothing when the activity lacks the
     * matching interface.
     */
    final override fun refresh() {
        (activity as? Refreshable)?.refresh()
    }

    final override fun showAlertDialog(
        title: String,
        message: String,
        listener: AlertDialogFragment.Factory.Callback?,
        hasDismiss: Boolean,
        isContent: Boolean,
        contentWithHtml: Boolean,
    ) {

        getParentCallbacks()?.showAlertDialog(
            title,
            message,
            listener,
            hasDismiss,
            isContent,
            contentWithHtml,
        )
    }

    final override fun showOptionsDialog(
        title: String?,
        message: String?,
        titleButtonYes: String,
        titleButtonNo: String,
        callback: ConfirmDialogFragment.ConfirmListener?,
        hasDismiss: Boolean,
        colorDismissButton: Boolean,
        contentWithHtml: Boolean
    ) {
        getParentCallbacks()?.showOptionsDialog(
            title,
            message,
            titleButtonYes,
            titleButtonNo,
            callback,
            hasDismiss,
            colorDismissButton,
            contentWithHtml
        )
    }

    final override fun showErrorDialog(
        title: String?,
        message: String?,
        listener: ErrorDialog.ErrorDialogListener?
    ) {
        getParentCallbacks()?.showErrorDialog(
            title,
            message,
            listener
        )
    }

    final override fun showInfoDialog(
        title: String?,
        message: String?,
        bluetooth: String?,
        button: String?,
        btnCancel: String?,
        btnConfirm: String?,
        headerLogo: String?,
        listener: AddressDialogListener?
    ) {

        getParentCallbacks()?.showInfoDialog(
            title,
            message,
            bluetooth,
            button,
            btnCancel,
            btnConfirm,
            headerLogo,
            listener
        )
    }


    /**
     * Subscriptions end and the keyboard is hidden before super nulls the binding, so no cleared
     * subscription runs against a missing binding.
     */
    override fun onDestroyView() {
        disposables.clear() // Hủy bỏ các tác vụ đang chờ khi view của Fragment bị hủy
        context?.let { InputValidator.hideKeyboard(it) }
        super.onDestroyView()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Any exception thrown while saving state is printed and swallowed, so the fragment
        // carries on even if its state was not saved.
        try {
            super.onSaveInstanceState(outState)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * onViewCreated calls these in the order setupViews, observeData, loadData, so views exist
     * before observers attach and observers exist before loading starts.
     */
    abstract fun setupViews()
    abstract fun observeData()
    abstract fun loadData()

    abstract val viewModel: VM


    /**
     * Returns null when the fragment is detached or the activity is not a DialogLauncher.
     */
    fun getParentCallbacks(): DialogLauncher? {
        return activity as? DialogLauncher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Observed with viewLifecycleOwner, so the observer is removed at onDestroyView and added
        // again for each new view.
        viewModel.loading.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
    }

    final override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    final override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }


    fun getSmsReceiver(): SmsRetrieverReceiver {
        return smsBroadcastReceiver
    }

    private object ListeningSuccessHandler : (Void?) -> Unit {

        override fun invoke(result: Void?) {
            // Nothing to do once listening has started
        }
    }

    /**
     * A failed start is not reported; the user can still type the code by hand.
     */
    private object ListeningFailureHandler : OnFailureListener {

        override fun onFailure(e: Exception) {
        }
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
