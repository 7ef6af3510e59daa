package unsubscription.flow

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.format.NotifyObserver
import app.sms2.BaseActivity
import app.sms2.BaseBindingFragment
import app.sms2.BaseViewModel
import app.sms2.LoadingListener
import app.sms2.LoadingObserver

/**
 * The base the unsubscription terms and withdraw screens are written against (they import it as
 * BaseSmsFragment with their binding as the one type argument): the view model through
 * provideViewModel(), whose loading flag drives the activity's progress, and API errors handed
 * to the hosting activity, as in app.sms2.BaseSmsFragment.
 */
abstract class UnsubscriptionStepFragment<V : ViewBinding> : BaseBindingFragment<V>(), LoadingListener {

    abstract fun provideViewModel(): BaseViewModel

    abstract fun setupViews()
    abstract fun observeData()
    abstract fun loadData()

    /** In this order: setupViews, the loading observer, observeData, loadData. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        provideViewModel().loading.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
    }

    open fun showApiError(apiError: Throwable) {
        (activity as? BaseActivity<*, *>)?.handleApiError(apiError)
    }

    override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }
}
