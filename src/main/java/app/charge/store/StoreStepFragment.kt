package app.charge.store

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment
import app.sms2.BaseSmsFragment
import app.sms2.Refreshable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import storebinding.FragmentSelectStoreBinding

/**
 * The base the convenience-store charge's amount step is written against (it imports it as
 * BaseSmsFragment): app.bratenex.BratenexStepFragment (no type arguments, the view model through
 * getViewModel(), the binding made by createBinding), with the subscriptions it launches.
 */
abstract class StoreStepFragment : BratenexStepFragment() {

    /** Subscriptions that end with the view. */
    val compositeDisposable = CompositeDisposable()

    /** Runs [job]; the subscription it returns ends with the view. */
    fun launchJob(job: () -> Any) {
        (job() as? Disposable)?.let { compositeDisposable.add(it) }
    }

    /** Reaches the activity only when it implements Refreshable, as app.sms2.BaseSmsFragment does. */
    fun refresh() {
        (activity as? Refreshable)?.refresh()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}

/**
 * The base the store choice and the payment-number steps are written against (they import it as
 * BaseSmsFragment, without type arguments): app.sms2.BaseSmsFragment on the activity's
 * ChargeStoreViewModel (their `viewModel`), the binding made by inflateViewBinding.
 */
abstract class StoreScreenFragment<V : ViewBinding> : BaseSmsFragment<V, ChargeStoreViewModel>() {
    abstract fun inflateViewBinding(inflater: LayoutInflater): ViewBinding

    @Suppress("UNCHECKED_CAST")
    final override fun createBinding(inflater: LayoutInflater): V = inflateViewBinding(inflater) as V
}

/** The store choice's base: its binding is read as FragmentSelectStoreBinding (StoreStatusHandler reads the options). */
abstract class SelectStoreStepFragment : StoreScreenFragment<FragmentSelectStoreBinding>()

/** The payment-number step's base. */
abstract class StoreSuccessStepFragment : StoreScreenFragment<ViewBinding>()
