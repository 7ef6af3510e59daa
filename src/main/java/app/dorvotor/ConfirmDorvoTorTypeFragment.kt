/*
 * Shows the screen where the user confirms the campaign card type, using a DorvoTorViewModel
 * shared with the rest of the activity. setupViews underlines the campaign link message and
 * launches a CampaignRequestTask when both the card type and the card design are known. loadData
 * wires throttled taps on the next button and on the card to a confirmation dialog. A positive
 * answer in that dialog goes through ConfirmDialogListener, which launches a CardLoadTask with the
 * same type and design.
 */
package app.dorvotor

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import app.format.ClickSubscriber
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.databinding.FragmentConfirmDorvoTorTypeBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

/**
 * ConfirmDorvoTorTypeFragment
 * Screen: Confirm campaign card type and preview
 */
class ConfirmDorvoTorTypeFragment :
    BaseSmsFragment<FragmentConfirmDorvoTorTypeBinding, DorvoTorViewModel>() {

    /**
     * The view model is scoped to the hosting activity, so the campaignInfo set on earlier screens
     * is visible here, and ConfirmDialogListener reads this same instance.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater) =
        FragmentConfirmDorvoTorTypeBinding.inflate(inflater)

    // ===== Lifecycle =====

    override fun observeData() {
        viewModel.retryEvents.observe(this, ObserverRouter(this, ANIMATION_DELAY_INDEX))
        viewModel.cardDesignLiveData.observe(
            this,
            {
            })
        viewModel.apiErrors.observe(this) { message ->
        }
    }
    override fun setupViews() {
        binding.tvShowLinkUrlSelectCard.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_COMPACT exists only from API 24 (N); a missing link message
                // yields an empty underlined string.
                Html.fromHtml("<u>${viewModel.campaignInfo?.linkMessage ?: ""}</u>", Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml("<u>${viewModel.campaignInfo?.linkMessage ?: ""}</u>")
            }
        // Throttled taps on the link text; the subscription lives in the view model's disposables
        val linkClicks = Observable.create(ViewClickSubscriber(binding.tvShowLinkUrlSelectCard))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
        // This subscription is kept in the view model's disposables, unlike the button
        // subscriptions in loadData, which go through addDisposable.
        viewModel.disposables.add(linkClicks)

        // Request the card for the campaign's card type and design
        val type = viewModel.campaignInfo?.cardType
        val design = viewModel.campaignInfo?.cardDesign
        // The request is skipped when campaignInfo is null or when either field is null.
        if (type != null && design != null) {
            viewModel.launchJob(CampaignRequestTask(viewModel, type, design))
        }
    }

    override fun loadData() {
        // Throttled taps on the next button and on the card both ask for confirmation
        addDisposable {
            // throttleFirst passes the first tap and drops further taps for one second, so a quick
            // double tap opens only one dialog.
            Observable.create(ClickSubscriber(binding.btnNext.viewClick, null, 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showConfirmDialog() }
        }
        addDisposable {
            Observable.create(ClickSubscriber(binding.cardItem, null, 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showConfirmDialog() }
        }
    }

    /**
     * showConfirmDialog: Show confirmation before loading selected card.
     */
    fun showConfirmDialog() {
        val message = resources.getString(R.string.text_seven_bank_campaign_confirm_card_type_confirm_card)
        val positive = resources.getString(R.string.button_confirmation)
        val negative = resources.getString(R.string.button_cancel)
        // The dialog has an empty title, and its listener holds this fragment so that a positive
        // answer can reach the fragment's view model.
        showOptionsDialog(
            "",
            message,
            positive,
            negative,
            ConfirmDialogListener(this),
            true,
            false,
            false
        )
    }

    companion object {
        private const val ANIMATION_DELAY_INDEX = 0
    }
}
