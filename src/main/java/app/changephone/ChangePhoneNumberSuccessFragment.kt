/*
 * Shows the last screen of the phone change flow and sends the user to the login step when the
 * submit button is pressed. createBinding inflates the layout and checks its required views.
 * getViewModel exposes the lazily built ChangePhoneViewModel. loadData turns submit clicks into a
 * throttled stream whose handler, LoginClickHandler, reads the same viewModel field to call
 * navigate.
 */
package app.changephone

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.dialog.RxFunctionAdapter
import app.format.ViewClickSubscriber
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import binding.ChangePhoneSuccessBinding
import helpers.StreamHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoinScope

class ChangePhoneNumberSuccessFragment : BaseSmsFragment() {

    /**
     * NONE mode takes no lock, so the view model should be read from one thread only.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    @JvmField
    val viewModel = lazy(LazyThreadSafetyMode.NONE) {

        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // first read of the lazy must come after attach.
        val storeOwner = requireActivity().viewModelStore
        val creationExtras = this.defaultViewModelCreationExtras

        androidx.activity.e_2.e(
            ChangePhoneViewModel::class.java,
            storeOwner,
            "viewModelStore",
            storeOwner,
            creationExtras,
            null,
            this.getKoinScope(),
            null
        )
    }

    override fun getViewModel(): BaseViewModel {
        // Reading value builds the view model on first use; the cast throws ClassCastException if
        // the lazy produced another type.
        return this.viewModel.value as ChangePhoneViewModel
    }

    /**
     * The layout is inflated with no parent and with attachToRoot false, so the returned root is
     * not added to any view group here.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val rootView =
            inflater.inflate(R.layout.fragment_change_phone_number_success, null, false)

        // Holds the ID of the last view looked up, so that when a lookup comes back null the
        // exception below names exactly that view.
        var missingId: Int

        run {
            val viewId = R.id.btnSubmit
            missingId = viewId
            val button = i1_2.l(rootView, viewId) as BottomButton?
                ?: return@run

            val viewId2 = R.id.imageView
            missingId = viewId2
            val image = i1_2.l(rootView, viewId2) as AppCompatImageView?
                ?: return@run

            val viewId3 = R.id.tvDescription
            missingId = viewId3
            val text = i1_2.l(rootView, viewId3) as AppCompatTextView?
                ?: return@run

            // Only reached when all three lookups are non-null; the cast throws ClassCastException
            // if the layout's root is not a RelativeLayout.
            return ChangePhoneSuccessBinding(
                rootView as RelativeLayout,
                button,
            )
        }

        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    override fun setupViews() {
    }

    override fun observeData() {
    }

    override fun loadData() {
        launchJob {

            // Throws NullPointerException if the binding does not exist yet when the job runs.
            val viewB = binding!!

            val viewClick = (viewB as ChangePhoneSuccessBinding).btnSubmit.viewClick

            // Clicks are throttled to one per second and delivered on the main thread
            val observable = StreamHelper.throttle(
                ObservableCreate(ViewClickSubscriber(viewClick)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )

            val handler = LoginClickHandler(this)

            // Errors in the click stream go to Functions.ON_ERROR_MISSING, which passes them to
            // RxJavaPlugins as OnErrorNotImplementedException instead of to the handler.
            val disposable = observable.subscribe(
                RxFunctionAdapter(2, handler),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )

            // The disposable is the block's last expression, so it is the value the launchJob
            // lambda returns.
            disposable
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
