package app.linkcard

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.format.NotifyObserver
import app.sms2.BaseActivity
import app.sms2.BaseBindingFragment
import app.sms2.BaseViewModel
import app.sms2.LoadingListener
import app.sms2.LoadingObserver
import app.sms2.Refreshable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The one-type-argument form of app.sms2.BaseSmsFragment that the link-card steps (app.linkcard2,
 * app.tutorial) are written against (they import it as BaseSmsFragment): the shared view model
 * through getViewModel(), jobs ended with the view, loading, errors and refresh handed to the
 * hosting activity, as BaseSmsFragment does.
 */
abstract class LinkCardStepFragment<V : ViewBinding> : BaseBindingFragment<V>(), Refreshable, LoadingListener {

    val disposables = CompositeDisposable()

    abstract fun getViewModel(): BaseViewModel

    /** Called in onViewCreated in this order: setupViews, then observeData, then loadData. */
    abstract fun setupViews()
    abstract fun observeData()
    abstract fun loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        getViewModel().loading.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
    }

    /** The job's subscription ends with the view (onDestroyView). */
    fun launchJob(job: () -> Disposable) {
        disposables.add(job())
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The hosting BaseActivity shows the error (server message, maintenance, expired session). */
    open fun showApiError(apiError: Throwable) {
        (activity as? BaseActivity<*, *>)?.handleApiError(apiError)
    }

    override fun refresh() {
        (activity as? Refreshable)?.refresh()
    }

    override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }
}
