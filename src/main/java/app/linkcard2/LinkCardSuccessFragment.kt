/*
 * Shows the linked card's number and product image and lets the user start activation, then moves
 * the flow to the tutorial once activation succeeds. Card data comes from the activity-scoped
 * LinkCardViewModel: setupViews reads cardInfo, cardNumber and cardHolderName. loadData turns
 * throttled submit taps into an activate call carrying AppSettings.userName, and observeData waits
 * for the matching activationResult or apiErrors. LinkCardSuccessCallback is passed into the click
 * stream, so a network-unavailable signal calls back into this fragment's refresh.
 */
package app.linkcard2

import android.view.LayoutInflater
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.config.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import jp.velmero.databinding.FragmentLinkCardSuccessBinding
import jp.velmero.core.widget.viewInApp.setCardNumber
import app.linkcard.ActivationRequest
import app.linkcard.LinkCardViewModel
import navigation.flow.LinkCardStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.linkcard.LinkCardStepFragment as BaseSmsFragment
import java.util.concurrent.TimeUnit

/**
 * Success confirmation screen.
 *
 * Displays card information and prompts user to activate the card.
 */
class LinkCardSuccessFragment : BaseSmsFragment<FragmentLinkCardSuccessBinding>() {

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the overridden
     * getViewModel() function; without it, both would compile to the same signature.
     */
    @get:JvmName("linkCardViewModel")
    val viewModel: LinkCardViewModel
            by activityViewModel()

    override fun createBinding(inflater: LayoutInflater): FragmentLinkCardSuccessBinding {
        return FragmentLinkCardSuccessBinding.inflate(inflater)
    }

    override fun setupViews() {
        val d = getViewModel()
        // cardInfo.cardNumber must already be set when the views are built, because the !! throws
        // on null.
        binding.mainCardView.setCardNumber(d.cardInfo.cardNumber!!)
        // Only REAL and REAL_PLUS relabel the submit button to the activate text; LINK and
        // LINK_PLUS leave the label unchanged and only set image 3.
        when {
            viewModel.cardNumber == ProductCode.REAL.value -> {
                binding.btnSubmit.setContent(getString(R.string.button_activate_this_card))
                if (viewModel.cardHolderName != null &&
                    viewModel.cardHolderName!!.isNotEmpty()
                ) {
                    // Same holder-name rule as the confirm screen: a product's own
                    // dorvoTorImageResId comes first, then image 6 for JINJER, otherwise image 2.
                    val specialCard = CardProduct.fromValue(viewModel.cardHolderName)
                    val dorvoTorImageResId = specialCard.dorvoTorImageResId
                    if (dorvoTorImageResId != null) {
                        binding.mainCardView.setImageWithResId(dorvoTorImageResId)
                    } else if (viewModel.cardHolderName == CardProduct.JINJER.value) {
                        binding.mainCardView.setImageCard(6)
                    } else {
                        binding.mainCardView.setImageCard(2)
                    }
                } else {
                    binding.mainCardView.setImageCard(2)
                }
            }
            viewModel.cardNumber == ProductCode.REAL_PLUS.value -> {
                // Display REAL PLUS Card layout
                binding.btnSubmit.setContent(getString(R.string.button_activate_this_card))
                binding.mainCardView.setImageCard(3)
            }
            viewModel.cardNumber == ProductCode.LINK.value -> {
                binding.mainCardView.setImageCard(3)
            }
            viewModel.cardNumber == ProductCode.LINK_PLUS.value -> {
                binding.mainCardView.setImageCard(3)
            }
        }
    }

    override fun loadData() {
        launchJob {
            // Handle submit button click - activate the card
            val viewClick = binding.btnSubmit.viewClick
            // The callback holds this fragment, so a network-unavailable report from
            // ClickSubscriber ends in refresh() here.
            val callback = LinkCardSuccessCallback(this)
            Observable.create(ClickSubscriber(viewClick, callback, 0))
                // Ignore repeated taps within one second
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val d = getViewModel()
                    // Activation is skipped when no user name is stored, so such a tap does
                    // nothing. With a name, taps at 0 and 500 ms still send only one request
                    // because of the one-second throttle.
                    if (AppSettings.userName != "") {
                        d.activate(ActivationRequest(d, AppSettings.userName))
                    }
                }
        }
    }

    override fun observeData() {
        // Observe activation result
        getViewModel().activationResult.observe(this, NotifyObserver<IssueActivationResponseModel> {
            getViewModel().navigate(LinkCardStep.TUTORIAL)
        })
        // A refused activation (the card linked meanwhile, an unknown number) shows the server's message.
        getViewModel().apiErrors.observe(this, NotifyObserver<Throwable> { showApiError(it) })
    }

    override fun onResume() {
        super.onResume()
        // Step index 0 with the new-member registration title, applied again on every resume.
        getViewModel().updateTitle(
            0,
            getString(R.string.text_new_member_registration)
        )
    }

    override fun getViewModel() = viewModel

}
