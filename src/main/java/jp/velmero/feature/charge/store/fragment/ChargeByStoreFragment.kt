/*
 * Runs the store-charge entry screen. It starts loading balance, deposit limit and config through
 * the activity-scoped view model, then fills the balance card, the amount input limits and the fee
 * info as each LiveData result arrives. setupViews fires the loads and observeData renders them.
 * loadData attaches throttled click streams to the Next button and to the chargeable-amount info
 * view. The binding is assembled by hand in createBinding, which names the first missing view, and
 * the fragment also acts as the listener for the information dialog.
 */
package jp.velmero.feature.charge.store.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.charge.store.StoreStepFragment as BaseSmsFragment
import app.charge.store.ChargeStoreViewModel
import app.charge.store.LoadBalanceAction
import app.charge.store.LoadConfigAction
import app.charge.store.LoadDepositLimitAction
import databinding.ChargeStoreFragmentBinding
import databinding.LayoutGuideBinding
import app.dialog.DialogEventListener
import app.dialog.InformationIconChargeDialog
import app.models.card.ConvenienceStore
import extensions.hideView
import extensions.setViewInvisible
import extensions.startActivityFromFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.CardBalanceView
import jp.velmero.core.widget.viewInApp.InputChargeAmountView
import jp.velmero.library.webview.WebViewActivity
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import subscriptions.ChargeByStoreConfirmCode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChargeByStoreFragment : BaseSmsFragment(), DialogEventListener {

    /**
     * Activity-scoped, so this is the same view model the host activity observes for apiErrors.
     */
    private val chargeStoreViewModel: ChargeStoreViewModel by activityViewModel()

    /**
     * Lazy because requireContext throws before the fragment is attached. The dialog receives this
     * fragment as its DialogEventListener.
     */
    val presenter by lazy { InformationIconChargeDialog(requireContext(), this) }

    /**
     * The !! throws NullPointerException if the base class's binding is null at the moment of
     * access.
     */
    private val viewBinding: ChargeStoreFragmentBinding
        get() = binding!! as ChargeStoreFragmentBinding

    override fun setupViews() {
        launchJob(ChargeByStoreConfirmCode(this))
        // Clears any earlier amount each time the views are set up, so the field starts empty.
        viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("")

        // The three actions are launched with the view model as receiver. Balance, deposit limit
        // and config are rendered by the observers set up in observeData.
        getViewModel().run {
            launchAction(LoadBalanceAction(this))
            launchAction(LoadDepositLimitAction(this))
            launchAction(LoadConfigAction(this))
            // A null combini makes the safe call yield null, which never equals the FamilyMart
            // value. That case takes the hideView branch, like any other store.
            if (combini?.combiniId == ConvenienceStore.FAMILY_MART.value) {
                setViewInvisible(viewBinding.layoutGuide.tvDescriptionForFamilyMart, true)
            } else {
                hideView(viewBinding.layoutGuide.tvDescriptionForFamilyMart)
            }
        }
    }

    override fun observeData() {
        getViewModel().run {

            // Applies the store's deposit limit to the amount input, then focuses the amount field
            // and asks for the keyboard, so typing can begin once the limits are known.
            depositLimitData.observe(this@ChargeByStoreFragment, NotifyObserver<DepositLimitResponseModel> {
                viewBinding.inputChargeAmountView.setDepositLimit(it.combini)
                viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).requestFocus()
                // Focus the amount field and bring up the soft keyboard
                val activity = requireActivity()
                val view: View = viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)
                // requestFocus is skipped when the field is not focusable, but showSoftInput is
                // still attempted.
                if (view.isFocusable) {
                    view.requestFocus()
                }
                if (view is EditText) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT makes this an implicit keyboard request.
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            })

            balanceData.observe(this@ChargeByStoreFragment, NotifyObserver<BalanceResponseModel> {
                viewBinding.cardBalanceView.setCardBalance(
                    getString(R.string.text_format_param_balance).format(
                        DecimalFormat("###,###,###").apply {
                            decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                        }.format(
                            it.balanceAmount.toLong()
                        )
                    )
                )
            })

            configData.observe(this@ChargeByStoreFragment, NotifyObserver<ConstantConfigModel> {
                // Passes the minimum amount without fee and the fee for display. It also stores
                // the minimum on the view's own property, so the view holds the latest config
                // value.
                viewBinding.inputChargeAmountView.updateChargeInfo(
                    it.minimumAmountWithoutFeeGmoCharge,
                    it.feeGmoCharge
                )
                viewBinding.inputChargeAmountView.minimumAmountWithoutFeeGmoCharge =
                    it.minimumAmountWithoutFeeGmoCharge
            })
        }

    }

    override fun loadData() {
        // Clicks are throttled to one per second and handled on the main thread
        launchJob {
            val viewClick = viewBinding.btnNext.viewClick
            // ClickSubscriber turns Next taps into events tied to ChargeByStoreNavigate.
            // throttleFirst passes only the first event in each 1000 ms window, so taps at 0, 400
            // and 1100 ms deliver two events, at 0 and 1100, to ShowChargeConfirmDialogApiAction.
            Observable.create(ClickSubscriber(viewClick, ChargeByStoreNavigate(this@ChargeByStoreFragment), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowChargeConfirmDialogApiAction(this@ChargeByStoreFragment))
        }
        launchJob {
            // The info view inside the amount input gets the same one-per-second throttle, and its
            // clicks are handled by ShowLoadingDialogApiAction.
            val view = viewBinding.inputChargeAmountView.findViewById<View>(R.id.viewInfoChargeableAmount)
            Observable.create(ViewClickSubscriber(view))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowLoadingDialogApiAction(this@ChargeByStoreFragment))
        }
    }

    /**
     * Returns the activity-scoped instance, so every caller of this override works on state shared
     * with the activity.
     */
    override fun getViewModel(): ChargeStoreViewModel {
        return chargeStoreViewModel
    }

    override fun onAccept() {

    }

    override fun onCancel() {
        // Opens WebViewActivity with an empty title and the URL from url_information_charge,
        // passed under the extra-title and extra-url keys.
        startActivityFromFragment(this, WebViewActivity::class, Bundle().apply {
            putString("extra-title", "")
            putString("extra-url", getString(R.string.url_information_charge))
        })
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent. The root must be a LinearLayoutCompat, or the cast at the end
        // throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_charge_store, null, false)
        // missingId is moved to each ID just before that ID's lookup, so a null result makes the
        // exception name exactly that view. For example, if btnNext is found but cardBalanceView
        // is null, the message reports cardBalanceView.
        var missingId = R.id.btnNext
        val btnNext = i1_2.l(view, R.id.btnNext) as BottomButton?
        if (btnNext != null) {
            missingId = R.id.cardBalanceView
            val cardBalanceView = i1_2.l(view, R.id.cardBalanceView) as CardBalanceView?
            if (cardBalanceView != null) {
                missingId = R.id.inputChargeAmountView
                val inputChargeAmountView = i1_2.l(view, R.id.inputChargeAmountView) as InputChargeAmountView?
                if (inputChargeAmountView != null) {
                    missingId = R.id.layoutGuide
                    val layoutGuide = i1_2.l(view, R.id.layoutGuide) as View?
                    if (layoutGuide != null) {
                        // The guide's children are checked the same way against layoutGuide. The
                        // four item views and tvHeader must be present, but they are not kept in
                        // the binding.
                        var missingGuideId = R.id.itemGuideChargeStore1
                        if ((i1_2.l(layoutGuide, R.id.itemGuideChargeStore1) as View?) != null) {
                            missingGuideId = R.id.itemGuideChargeStore2
                            if ((i1_2.l(layoutGuide, R.id.itemGuideChargeStore2) as View?) != null) {
                                missingGuideId = R.id.itemGuideChargeStore3
                                if ((i1_2.l(layoutGuide, R.id.itemGuideChargeStore3) as View?) != null) {
                                    missingGuideId = R.id.itemGuideChargeStore4
                                    if ((i1_2.l(layoutGuide, R.id.itemGuideChargeStore4) as View?) != null) {
                                        missingGuideId = R.id.tvDescriptionForFamilyMart
                                        val tvDescriptionForFamilyMart =
                                            i1_2.l(layoutGuide, R.id.tvDescriptionForFamilyMart) as TextView?
                                        if (tvDescriptionForFamilyMart != null) {
                                            missingGuideId = R.id.tvHeader
                                            if ((i1_2.l(layoutGuide, R.id.tvHeader) as AppCompatTextView?) != null) {
                                                // layoutGuide must be a LinearLayout, or this cast
                                                // throws ClassCastException.
                                                val guideBinding = LayoutGuideBinding(
                                                    layoutGuide as LinearLayout,
                                                    tvDescriptionForFamilyMart
                                                )
                                                return ChargeStoreFragmentBinding(
                                                    view as LinearLayoutCompat,
                                                    btnNext,
                                                    cardBalanceView,
                                                    inputChargeAmountView,
                                                    guideBinding
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when layoutGuide exists but one of its children is missing. The
                        // name is resolved through the guide's resources.
                        throw NullPointerException(
                            "Missing required view with ID: " + layoutGuide.resources.getResourceName(missingGuideId)
                        )
                    }
                }
            }
        }
        // Reached when one of the four top-level views is missing, and names the ID that was being
        // looked up.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
