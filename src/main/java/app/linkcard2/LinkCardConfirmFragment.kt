/*
 * Shows the last confirmation step of card linking. It picks a card image from the product code
 * and holder name held in the activity-scoped LinkCardViewModel. A submit tap then sends the flow
 * to the main step. All state is read from the shared view model, so the values that earlier steps
 * stored decide what is drawn here.
 */
package app.linkcard2

import android.view.LayoutInflater
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.format.ViewClickSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.databinding.FragmentLinkCardConfirmBinding
import app.linkcard.LinkCardViewModel
import navigation.flow.LinkCardStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.linkcard.LinkCardStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import java.util.concurrent.TimeUnit

/**
 * Card confirmation screen.
 *
 * Displays the confirmed card details and prompts user to continue.
 */
class LinkCardConfirmFragment : BaseSmsFragment<FragmentLinkCardConfirmBinding>() {

    companion object {
        private const val ZERO_INDEX = 0
    }

    /**
     * Scoped to the host activity, so this fragment gets the same LinkCardViewModel instance, with
     * the cardNumber and cardHolderName that earlier steps filled in.
     */
    private val viewModel: LinkCardViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater): FragmentLinkCardConfirmBinding {
        return FragmentLinkCardConfirmBinding.inflate(inflater)
    }

    override fun setupViews() {
        // When cardNumber is null or empty, no branch runs and cardUnoTop is left as it is; a
        // value that matches no ProductCode also changes nothing.
        if (viewModel.cardNumber != null &&
            viewModel.cardNumber!!.isNotEmpty() // Check if viewModel.cardNumber is not an empty string
        ) {
            when (viewModel.cardNumber) {
                ProductCode.REAL.value -> {
                    // Display REAL Card layout
                    if (viewModel.cardHolderName != null &&
                        viewModel.cardHolderName!!.isNotEmpty()
                    ) {
                        // For REAL cards the holder name selects a CardProduct. A product with its
                        // own dorvoTorImageResId uses that drawable, JINJER falls back to image 6,
                        // and any other name gets image 2, the same as a missing name.
                        val specialCard = CardProduct.fromValue(viewModel.cardHolderName)
                        val dorvoTorImageResId = specialCard.dorvoTorImageResId
                        if (dorvoTorImageResId != null) {
                            binding.cardUnoTop.setImageWithResId(dorvoTorImageResId)
                        } else if (viewModel.cardHolderName == CardProduct.JINJER.value) {
                            binding.cardUnoTop.setImageCard(6)
                        } else {
                            binding.cardUnoTop.setImageCard(2)
                        }
                    } else {
                        binding.cardUnoTop.setImageCard(2)
                    }
                }
                // REAL_PLUS, LINK and LINK_PLUS all share image 3 and ignore the holder name.
                ProductCode.REAL_PLUS.value -> {
                    // Display REAL PLUS Card layout
                    binding.cardUnoTop.setImageCard(3)
                }
                ProductCode.LINK.value -> {
                    binding.cardUnoTop.setImageCard(3)
                }
                ProductCode.LINK_PLUS.value -> {
                    binding.cardUnoTop.setImageCard(3)
                }
            }
        }
    }

    override fun observeData() {
        // No data observation needed
    }

    override fun loadData() {
        launchJob {
            // Handle submit button click - go to main
            val viewClick = binding.btnSubmit.viewClick
            // throttleFirst lets the first tap through and drops the rest for one second: taps at
            // 0, 400 and 1200 ms give navigations at 0 and 1200 ms only.
            Observable.create(ViewClickSubscriber(viewClick))
                // Ignore repeated taps within one second
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.navigate(LinkCardStep.MAIN)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets step index 3 with the activation-complete text every time the screen resumes,
        // including when returning from another screen.
        viewModel.updateTitle(
            3,
            getString(R.string.text_activation_card_complete)
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel
}
