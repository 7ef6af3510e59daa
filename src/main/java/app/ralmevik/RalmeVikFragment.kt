/*
 * Renders the card renewal screen and drives the renewal flow through the view model it shares
 * with the host activity. The info event fills in the remaining balance and decides whether the
 * submit button can be selected. Taps on submit are throttled and open a confirmation dialog,
 * whose positive path is handled by ConfirmRenewCallback. When the virtual-card update event
 * arrives, the old and new card payloads are decrypted into selectedCardInfo and previousCardInfo.
 * Once both hold a card number, ActiveRealCardDialogFragment is shown. Navigating to main, from
 * either the success event or the dialog action, clears both fields so the dialog is not shown
 * again.
 */
package app.ralmevik

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import navigation.CardSelectNavigator
import app.config.AppSettings
import app.dialog.ActiveRealCardDialogFragment
import app.dialog.DialogLauncher
import app.extensions.setClickablePart
import app.extensions.startActivityFromFragment
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.models.card.CardProduct
import app.models.card.ProductCode
import stack.ActivityStackHolder
import app.evdetec.RalmeVikViewModel
import app.crypto.AesUtil
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.local.toCardInfo
import jp.velmero.databinding.FragmentRenewalCardBinding
import jp.velmero.library.webview.WebViewActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

class RalmeVikFragment : BaseSmsFragment<FragmentRenewalCardBinding, RalmeVikViewModel>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Holds the most recently shown renewal dialog and is replaced on each showRenewDialog call.
     */
    private var renewDialog: ActiveRealCardDialogFragment? = null

    // Shared with the host activity
    private val ralmeVikViewModel: RalmeVikViewModel by activityViewModel()

    /**
     * Exposes the activity-scoped instance to the base class, so the base class and
     * ConfirmRenewCallback work on the same state.
     */
    override val viewModel get() = ralmeVikViewModel

    /**
     * Public accessor that ConfirmRenewCallback uses to reach the shared view model.
     */
    @JvmName("ralmeVikViewModel") fun getViewModel(): RalmeVikViewModel {
        return this.ralmeVikViewModel
    }

    private val paymentHelper: ActivityStackHolder by inject()

    private val cardRepository: CardSelectNavigator by inject()

    /**
     * The view model is activity-scoped, so both card infos may already be stored when the view is
     * set up again; in that case the dialog is shown right away.
     */
    override fun setupViews() {
        val data = getViewModel()
        val selectedCard = data.selectedCardInfo
        if (selectedCard?.cardNumber != null) {
            val previousCardInfo = data.previousCardInfo
            if (previousCardInfo?.cardNumber != null) {
                showRenewDialog(selectedCard, previousCardInfo)
            }
        }
    }

    override fun observeData() {
        val data = getViewModel()
        data.ralmeVikInfoEvent.observe(this, NotifyObserver {
            // Remaining balance = max amount - charged amount (0 when no max amount)
            val maxAmount = it.maxAmount
            var balance = 0L
            if (maxAmount != null) {
                // For example, maxAmount 50000 with chargeAmount 12000 gives 38000, and a null
                // chargeAmount counts as 0.
                balance = maxAmount - (it.chargeAmount ?: 0L)
            }
            // Groups digits in threes using Japanese symbols, so 38000 is rendered as "38,000".
            val formatter = DecimalFormat("###,###,###")
            formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            binding.stLimitAmount.setData(
                getString(R.string.text_format_param_balance).format(formatter.format(balance))
            )

            binding.stLimitAmount.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.K_E9546A_pink
                )
            )
            // The button can be selected only when pendingIssueCard is not "1" and no renewal is
            // in progress; a null pendingIssueCard is treated as empty and so allows selection.
            binding.btnSubmit.setButtonSelected(
                !(it.pendingIssueCard.orEmpty()
                    .equals("1") || data.isRenewing)
            )


        })

        data.virtualCardUpdateEvent.observe(this, NotifyObserver {
            // Without the first element of keyAndSalt, decryption is skipped, but the dialog check
            // below still runs on any values already stored.
            val verificationKey = AppSettings.keyAndSalt?.first
            if (verificationKey != null) {
                // A null or empty payload becomes "", which skips both decryption and parsing.
                val decryptionData = if (it.inforUnoOld?.encrypted.isNullOrEmpty()) "" else
                    AesUtil.decryptAes(it.inforUnoOld?.encrypted.orEmpty(), verificationKey)
                if (decryptionData.isNotEmpty()) {
                    // Only fills the field while it has no card number, so values already stored
                    // are not overwritten by later events.
                    if (data.selectedCardInfo?.cardNumber == null) {
                        val inforUlobaliOld = toCardInfo(decryptionData)
                        if (inforUlobaliOld != null) {
                            data.selectedCardInfo = inforUlobaliOld
                        }
                    }
                }
                val previous = if (it.inforUnoNew?.encrypted.isNullOrEmpty()) "" else
                    AesUtil.decryptAes(it.inforUnoNew?.encrypted.orEmpty(), verificationKey)
                if (previous.isNotEmpty()) {
                    if (data.previousCardInfo?.cardNumber == null) {
                        val previousCardInfo = toCardInfo(previous)
                        if (previousCardInfo != null) {
                            data.previousCardInfo = previousCardInfo
                        }
                    }
                }
            }
            // Uses the same condition as setupViews: both cards must have a number before the
            // dialog is shown.
            val selectedCard = data.selectedCardInfo
            if (selectedCard?.cardNumber != null) {
                val previousCardInfo = data.previousCardInfo
                if (previousCardInfo?.cardNumber != null) {
                    showRenewDialog(selectedCard, previousCardInfo)
                }
            }


        })

        // When the activity is gone, navigation is skipped and both card infos are kept.
        data.renewSuccessEvent.observe(this) {
            val activity = this.activity
            if (activity != null) {
                paymentHelper.navigateToMain(activity, Bundle())
                data.selectedCardInfo = null
                data.previousCardInfo = null

            }
        }
    }

    override fun loadData() {
        // throttleFirst lets the first tap in each 1000 ms window through and drops the rest, so
        // rapid taps do not stack several confirmation dialogs.
        Observable.create(ViewClickSubscriber(binding.btnSubmit.viewClick))
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { data ->
                DialogLauncher.show(
                    title = resources.getString(R.string.title_renew_card_title_pop_up_confirm),
                    message = resources.getString(R.string.title_renew_card_content_pop_up_confirm),
                    positiveText = resources.getString(R.string.title_renew_card_title_btn_pop_up_confirm),
                    negativeText = resources.getString(R.string.button_cancel),
                    launcher = this@RalmeVikFragment,
                    listener = ConfirmRenewCallback(this@RalmeVikFragment)
                )
            }
        // Makes the "here" part of the guide text tappable in the primary colour; tapping it opens
        // the guide URL in WebViewActivity with an empty title.
        binding.tvGuideLimitCharge.setClickablePart(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            getString(R.string.text_here)
        ) {
            val bundle = Bundle().apply {
                putString("extra-url", getString(R.string.url_guide_limit_renew_card))
                putString("extra-title", "")
            }
            startActivityFromFragment(WebViewActivity::class, bundle)
        }
    }

    /**
     * Shows item as the old card and previous as the new card; the card type and design code of
     * both are fixed to the virtual values.
     */
    fun showRenewDialog(item: CardInfoModel, previous: CardInfoModel) {

        val fourFirst = getString(R.string.text_format_card_number).format(
            item.fourFirst,
            item.fourSecond,
            item.fourThird,
            item.fourEnd
        )
        val expire = getString(R.string.text_format_expire).format(
            item.expireMonth,
            item.expireYear
        )
        val previousFourFirst = getString(R.string.text_format_card_number).format(
            previous.fourFirst,
            previous.fourSecond,
            previous.fourThird,
            previous.fourEnd
        )
        val previousExpire = getString(R.string.text_format_expire).format(
            previous.expireMonth,
            previous.expireYear
        )

        val data = ActiveRealCardDialogFragment.Arguments(
            cardOldNumber = fourFirst,
            cardOldExpire = expire,
            cardNewNumber = previousFourFirst,
            cardNewExpire = previousExpire,
            cardTypeOld = ProductCode.VIRTUAL.value,
            designCodeOld = CardProduct.VIRTUAL.value,
            cardTypeNew = ProductCode.VIRTUAL.value,
            designCodeNew = CardProduct.VIRTUAL.value,
            extraLabel = resources.getString(R.string.title_renew_card_confirm_title_pop_up),
            extraNote = resources.getString(R.string.title_renew_card_confirm_title_header_pop_up),
            extraHint = resources.getString(R.string.tittle_nenew_card_confirm_guide)
        )

        val fragment = ActiveRealCardDialogFragment().apply {
            arguments = Bundle().apply {
                // putSerializable requires Arguments to be Serializable; the dialog receives it
                // under this key.
                putSerializable("DialogFragmentActiveRealCard.ACTIVE_REAL_CARD", data)
            }
        }

        this@RalmeVikFragment.renewDialog = fragment
        // On action, the dialog repeats the success path: navigate to main, then clear both card
        // infos.
        fragment.listener = object : ActiveRealCardDialogFragment.ActionListener {
            override fun onAction() {
                activity?.let {
                    paymentHelper.navigateToMain(it, Bundle())
                    getViewModel().selectedCardInfo = null
                    getViewModel().previousCardInfo = null
                }
            }
        }

        // Showing the dialog on childFragmentManager ties it to this fragment; the tag passed is
        // the dialog's own, which is null until it has been added.
        renewDialog?.show(childFragmentManager, renewDialog?.tag);
    }

    override fun createBinding(inflater: LayoutInflater): FragmentRenewalCardBinding {
        return FragmentRenewalCardBinding.inflate(inflater)
    }
}
