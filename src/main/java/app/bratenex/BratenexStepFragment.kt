package app.bratenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.format.NotifyObserver
import app.sms2.BaseViewModel
import app.sms2.LoadingListener
import app.sms2.LoadingObserver

/**
 * The base the pay-later (Bratenex) charge screens are written against (they import it as
 * BaseSmsFragment): no type arguments, the shared view model through getViewModel() or
 * viewModelBase, a nullable binding. Loading and dialogs go to the hosting activity, as in
 * app.sms2.BaseSmsFragment.
 */
abstract class BratenexStepFragment : Fragment(), LoadingListener {
    private var viewBindingOrNull: ViewBinding? = null

    /** Set between onCreateView and onDestroyView; screens narrow its type to their binding. */
    open val binding: ViewBinding? get() = viewBindingOrNull

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    /** The view model whose loading flag drives the activity's progress; a screen overrides this or viewModelBase. */
    open fun getViewModel(): BaseViewModel = viewModelBase

    open val viewModelBase: BaseViewModel get() = getViewModel()

    abstract fun setupViews()
    abstract fun observeData()
    open fun loadData() {}
    open fun registerOnClick() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater).also { viewBindingOrNull = it }.root
    }

    /** In this order: setupViews, the loading observer, observeData, loadData, registerOnClick. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        getViewModel().loading.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
        registerOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBindingOrNull = null
    }

    /** Hands an API error to the hosting activity, as app.sms2.BaseSmsFragment does. */
    open fun showApiError(apiError: Throwable) {
        (activity as? app.sms2.BaseActivity<*, *>)?.handleApiError(apiError)
    }

    override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }

    fun showAlertDialog(title: String, message: String) {
        (activity as? DialogLauncher)?.showAlertDialog(title, message)
    }

    fun showOptionsDialog(
        title: String?,
        message: String?,
        positiveText: String,
        negativeText: String,
        listener: ConfirmDialogFragment.ConfirmListener?
    ) {
        (activity as? DialogLauncher)?.showOptionsDialog(title, message, positiveText, negativeText, listener)
    }
}
