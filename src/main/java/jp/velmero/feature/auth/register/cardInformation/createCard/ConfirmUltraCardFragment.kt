/*
 * Shows the card confirmation step of registration, where the single submit button sends the user
 * on to the MAIN screen. createBinding inflates the layout and checks four views in a fixed order
 * before it builds ConfirmCardBinding. If a view is absent, it throws with that view's resource
 * name. loadData turns submit taps into throttled onNavigate calls on the RegisterViewModel scoped
 * to the host activity.
 */
package jp.velmero.feature.auth.register.cardInformation.createCard

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.ConfirmCardBinding
import app.format.ViewClickSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.MainCardView
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.register.RegisterViewModel
import java.util.concurrent.TimeUnit

class ConfirmUltraCardFragment : BaseSmsFragment<ConfirmCardBinding, RegisterViewModel>() {

    /**
     * Scoped to the host activity, so the instance outlives this fragment and is the same one any
     * other fragment of that activity gets through activityViewModel.
     */
    override val viewModel: RegisterViewModel by activityViewModel()


    override fun setupViews() {
        (binding as ConfirmCardBinding).btnSubmit.isSelected = true
    }

    override fun observeData() {
    }

    override fun loadData() {
        addDisposable {
            val viewClick = (binding as ConfirmCardBinding).btnSubmit.viewClick
            // Ignore repeated taps within one second
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // With taps at 0 ms, 400 ms and 1200 ms, throttleFirst lets the first and
                    // third through, so MAIN is requested twice and the 400 ms tap is dropped.
                    viewModel.onNavigate(ScreenCode.MAIN)
                }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ConfirmCardBinding {
        val view = inflater.inflate(R.layout.fragment_confirm_card_ua_1_1_16, null, false)
        // Id of the view checked last, reported if it is missing
        var missingId = R.id.btnSubmit
        val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (btnSubmit != null) {
            missingId = R.id.cardUnoTop
            if ((i1_2.l(view, R.id.cardUnoTop) as MainCardView?) != null) {
                missingId = R.id.tvDescription
                if ((i1_2.l(view, R.id.tvDescription) as AppCompatTextView?) != null) {
                    missingId = R.id.tvTitle
                    if ((i1_2.l(view, R.id.tvTitle) as AppCompatTextView?) != null) {
                        // Only the root and btnSubmit go into the binding, so the other three
                        // views are checked but not kept. A root that is not a RelativeLayout
                        // fails the cast with ClassCastException.
                        return ConfirmCardBinding(view as RelativeLayout, btnSubmit)
                    }
                }
            }
        }
        // For example, if cardUnoTop is absent, missingId still holds R.id.cardUnoTop and the
        // exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
