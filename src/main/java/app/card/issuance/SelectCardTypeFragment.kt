/*
 * Shows the card types in a paged carousel and opens the design dialog when one is picked.
 * setupViews asks the activity-scoped view model for the types, installs the adapter with this
 * fragment as its listener, and sets padding, off-screen pages and margins so neighbouring cards
 * peek in. observeData copies each non-empty list into the adapter. createBinding builds the
 * binding by hand and fails with the name of the first missing view.
 */
package app.card.issuance

import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import telsavo.CreateCardViewModel
import databinding.SelectCardTypeBinding
import jp.velmero.R
import jp.velmero.core.data.models.CardTypeModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectCardTypeFragment: BaseSmsFragment<SelectCardTypeBinding, CreateCardViewModel>(), CardTypeSelectionListener {
    /**
     * Scoped to the host activity, so the selected card type set here outlives this fragment and
     * is shared with other fragments of that activity.
     */
    override val viewModel: CreateCardViewModel by activityViewModel()

    /**
     * Assigned in setupViews; observeData reads it, so it depends on setupViews having run first.
     */
    private lateinit var cardTypeAdapter: CardTypeAdapter

    override fun setupViews() {
        // Load initial data
        viewModel.fetchCardTypes()

        cardTypeAdapter = CardTypeAdapter(this)
        binding.viewPager.adapter = cardTypeAdapter
        binding.tvDescriptionCardTypeLink.setOnClickListener(
            AboutCardClickListener(this)
        )

        // Padding
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        // Keeps up to three pages on each side laid out, so neighbours can be drawn in the
        // unclipped padding.
        binding.viewPager.offscreenPageLimit = 3

        val nextItemOffset = resources.getDimension(R.dimen.dp_16).toInt()
        val currPageOffset = resources.getDimension(R.dimen.dp_16).toInt()
        // With d read from dp_16, the padding starts at d on the left and 2d on the right, leaving
        // room for the next card to peek.
        binding.viewPager.setPadding(currPageOffset, 0, nextItemOffset * 2, 0)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val maxOffset = nextItemOffset.toFloat()
                // offset falls from d to 0 as scrolling goes from page 0 to page 1. Example: at 0
                // the padding is d left, 2d right; halfway it is 1.5d on both sides; from page 1
                // on it is 2d left, d right.
                val offset = maxOffset * (1 - (position + positionOffset).coerceAtMost(1f))
                binding.viewPager.setPadding(
                    currPageOffset + (maxOffset - offset).toInt(),
                    0,
                    currPageOffset + offset.toInt(),
                    0
                )
            }
        })

        // Page margin
        val pageMarginPx = resources.getDimension(R.dimen.dp_12).toInt()
        // Adds a fixed gap between adjacent pages on top of the padding.
        binding.viewPager.setPageTransformer(MarginPageTransformer(pageMarginPx))
    }

    override fun observeData() {
        // An empty list is ignored, so the cards shown before stay.
        viewModel.cardTypes.observe(viewLifecycleOwner, NotifyObserver {
            if (it.isNotEmpty()) {
                // Copied before the clear, so the items survive even if both names refer to the
                // same list.
                val updatedCardTypes = it.toMutableList()
                cardTypeAdapter.cardTypes.clear()
                cardTypeAdapter.cardTypes += updatedCardTypes
                cardTypeAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun loadData() {
        // This adds a second page callback beside the one from setupViews; each call of loadData
        // adds one more.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only makes sure the view model is resolved
                viewModel
            }
        })
    }

    override fun onCardTypeSelected(cardType: CardTypeModel) {
        // The choice is stored before the dialog opens; each selection creates a new dialog tagged
        // with the class's simple name.
        viewModel.selectedCardType.value = cardType
        SelectDesignCardFragment().show(
            childFragmentManager,
            SelectDesignCardFragment::class.simpleName
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the string is posted again each time the screen returns.
        viewModel.postErrorResult(0, resources.getString(R.string.text_soto_card_application))
    }

    override fun createBinding(inflater: LayoutInflater): SelectCardTypeBinding {
        // Inflated with no parent, so root layout params from XML are not applied.
        val view = inflater.inflate(R.layout.fragment_select_card_type, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.tvDescriptionCardType
        // Views are checked in order (description, link, pager), and each one found moves
        // missingId on. If only the pager is absent, the exception names viewPager.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionCardType) != null) {
            missingId = R.id.tvDescriptionCardTypeLink
            val descriptionLink = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionCardTypeLink)
            if (descriptionLink != null) {
                missingId = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                if (viewPager != null) {
                    // The root is cast to ScrollView, so a layout with any other root throws here.
                    return SelectCardTypeBinding(view as ScrollView, descriptionLink, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
