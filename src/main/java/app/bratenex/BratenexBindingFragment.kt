package app.bratenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.format.NotifyObserver
import app.sms2.BaseViewModel
import app.sms2.LoadingListener
import app.sms2.LoadingObserver

/**
 * The base the pay-later payment history screen is written against (it imports it as
 * BaseSmsFragment with one type argument, its binding): the binding as viewBinding, made by
 * createViewBinding, and the shared view model as viewModelInterface, whose loading flag drives the
 * activity's progress. In the order of app.sms2.BaseSmsFragment: setupViews, observeData, loadData.
 */
abstract class BratenexBindingFragment<V : ViewBinding> : Fragment(), LoadingListener {
    private var bindingOrNull: V? = null

    /** Set between onCreateView and onDestroyView. */
    val viewBinding: V get() = bindingOrNull!!

    abstract fun createViewBinding(inflater: LayoutInflater): V

    open val viewModelInterface: BaseViewModel? get() = null

    abstract fun setupViews()
    abstract fun observeData()
    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createViewBinding(inflater).also { bindingOrNull = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModelInterface?.loading?.observe(viewLifecycleOwner, NotifyObserver(LoadingObserver(this)))
        observeData()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun showLoading() {
        (activity as? LoadingListener)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingListener)?.hideLoading()
    }
}
