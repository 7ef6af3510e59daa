package app.charge2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.format.NotifyObserver
import app.payment2.PaymentViewModel
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import app.sms2.LoadingListener
import app.sms2.LoadingObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base the credit-card charge's list and 3-D Secure steps are written against (they import it
 * as BaseSmsFragment): app.sms2.BaseSmsFragment on the activity's PaymentViewModel, with the
 * binding made by inflateViewBinding.
 */
abstract class CreditStepFragment<V : ViewBinding> : BaseSmsFragment<V, PaymentViewModel>() {
    abstract fun inflateViewBinding(inflater: LayoutInflater): V

    final override fun createBinding(inflater: LayoutInflater): V = inflateViewBinding(inflater)
}

/**
 * The base the credit-card charge's result step is written against (it imports it as
 * BaseSmsFragment): no type arguments, the view model through getViewModel(), the binding made by
 * inflateViewBinding. Loading goes to the hosting activity, as in app.sms2.BaseSmsFragment.
 */
abstract class CreditResultStepFragment : Fragment(), LoadingListener {
    private var viewBindingOrNull: ViewBinding? = null
    private val disposables = CompositeDisposable()

    /** Set between onCreateView and onDestroyView. */
    val binding: ViewBinding get() = viewBindingOrNull!!

    abstract fun inflateViewBinding(inflater: LayoutInflater): ViewBinding
    abstract fun getViewModel(): BaseViewModel
    abstract fun setupViews()
    abstract fun observeData()
    abstract fun loadData()

    /** The job's subscription ends with the view. */
    fun launchJob(job: () -> Disposable) {
        disposables.add(job())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateViewBinding(inflater).also { viewBindingOrNull = it }.root

    /** In this order: setupViews, the loading observer, observeData, loadData. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        getViewModel().loading.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        viewBindingOrNull = null
    }

    override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }
}
