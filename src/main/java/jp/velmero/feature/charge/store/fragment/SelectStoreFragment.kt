/*
 * Lets the user pick one of four convenience stores and records the choice in the activity-scoped
 * ChargeStoreViewModel. loadData subscribes throttled click streams for the four store options and
 * the next button. A store click goes through onStoreOptionClicked, which keeps exactly one option
 * checked, marks the next button selected and calls setCombini with the store's id and label. A
 * next click is handed to finishOnClicked on the main thread, and setupViews and observeData do
 * nothing here.
 */
package jp.velmero.feature.charge.store.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.charge.store.SelectStoreStepFragment as BaseSmsFragment
import app.charge.store.ChargeStoreViewModel
import app.format.ClickThrottle
import format.ViewClickSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.SettingViewOption
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.models.card.ConvenienceStore
import storebinding.FragmentSelectStoreBinding

class SelectStoreFragment : BaseSmsFragment() {

    override val viewModel: ChargeStoreViewModel by activityViewModel()

    /**
     * This throws if binding is null. The cast relies on inflateViewBinding returning
     * FragmentSelectStoreBinding.
     */
    private val viewBinding: FragmentSelectStoreBinding get() = binding!! as FragmentSelectStoreBinding

    override fun setupViews() {
    }

    override fun observeData() {
    }

    override fun loadData() {
        launchJob {
            val viewClick = viewBinding.btnNext.viewClick
            // Next button clicks, at most one per second
            Observable.create(ViewClickSource(viewClick, SelectStoreCallback(this@SelectStoreFragment), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // throttleFirst passes the first click of each 1000 ms window, so taps at 0,
                    // 400 and 1100 ms give calls at 0 and 1100 ms. observeOn makes finishOnClicked
                    // run on the main thread whatever thread the source emits on.
                    finishOnClicked(viewClick)
                }

            // Each store option has its own throttled stream, and all of them are routed to the
            // same handler with the view that was tapped.
            ClickThrottle.throttleClicks(viewBinding.stLawson).subscribe {
                onStoreOptionClicked(viewBinding.stLawson)
            }

            ClickThrottle.throttleClicks(viewBinding.stFamilyMart).subscribe {
                onStoreOptionClicked(viewBinding.stFamilyMart)
            }

            ClickThrottle.throttleClicks(viewBinding.stSeicoMart).subscribe {
                onStoreOptionClicked(viewBinding.stSeicoMart)
            }

            ClickThrottle.throttleClicks(viewBinding.stMinis).subscribe {
                onStoreOptionClicked(viewBinding.stMinis)
            }
        }
    }

    fun onStoreOptionClicked(view: View) {
        // Any store pick marks the next button selected, and nothing here sets it back to false.
        viewBinding.btnNext.setButtonSelected(true)
        // Clearing all four options before checking the tapped one keeps them single-choice, also
        // when the same option is tapped twice.
        viewBinding.stLawson.isChecked = false
        viewBinding.stFamilyMart.isChecked = false
        viewBinding.stSeicoMart.isChecked = false
        viewBinding.stMinis.isChecked = false
        (view as SettingViewOption).isChecked = true

        // The cast above throws for anything that is not a SettingViewOption. An id outside these
        // four cases still changes the check marks but stores no combini.
        when (view.id) {
            R.id.stLawson -> {
                // Each case passes the store's enum value with its display label, and later
                // screens read the value back through combini.
                viewModel.setCombini(
                    ConvenienceStore.LAWSON.value,
                    getString(R.string.text_lawson)
                )
            }

            R.id.stFamilyMart -> {
                viewModel.setCombini(
                    ConvenienceStore.FAMILY_MART.value,
                    getString(R.string.text_select_family_mart)
                )
            }

            R.id.stMinis -> {
                viewModel.setCombini(
                    ConvenienceStore.MINISTOP.value,
                    getString(R.string.text_select_minis)
                )
            }

            R.id.stSeicoMart -> {
                viewModel.setCombini(
                    ConvenienceStore.SEICOMART.value,
                    getString(R.string.text_select_seico_mart)
                )
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_select_store, null, false)
        // id follows the view being checked, so on failure the exception names the first missing
        // view, checked in the order btnNext, stFamilyMart, stLawson, stMinis, stSeicoMart,
        // tvDescription.
        var id = R.id.btnNext
        val btnNext = i1_2.l<BottomButton>(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.stFamilyMart
            val stFamilyMart = i1_2.l<SettingViewOption>(view, R.id.stFamilyMart)
            if (stFamilyMart != null) {
                id = R.id.stLawson
                val stLawson = i1_2.l<SettingViewOption>(view, R.id.stLawson)
                if (stLawson != null) {
                    id = R.id.stMinis
                    val stMinis = i1_2.l<SettingViewOption>(view, R.id.stMinis)
                    if (stMinis != null) {
                        id = R.id.stSeicoMart
                        val stSeicoMart = i1_2.l<SettingViewOption>(view, R.id.stSeicoMart)
                        if (stSeicoMart != null) {
                            id = R.id.tvDescription
                            // tvDescription is required but is not stored in the binding.
                            if (i1_2.l<AppCompatTextView>(view, R.id.tvDescription) != null) {
                                // The layout root must be a ConstraintLayout for this cast to
                                // succeed.
                                return FragmentSelectStoreBinding(
                                    view as ConstraintLayout,
                                    btnNext,
                                    stFamilyMart,
                                    stLawson,
                                    stMinis,
                                    stSeicoMart
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
