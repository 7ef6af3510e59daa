/*
 * Runs a card-link flow inside one frame container, swapping fragments as the view model's
 * navigationEvent emits step names. Intent extras seed the view model's card type, design code and
 * card info, while the title and toolbarType streams drive the toolbar. The MAIN step hands off to
 * ActivityStackHolder. Back presses close the screen only on the success step.
 */
package jp.velmero.feature.card.register_link_ultra_card

import android.view.LayoutInflater
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import app.format.NotifyObserver
import databinding.ActivityLinkCardBinding
import extensions.replaceFragment
import app.linkcard2.LinkCardConfirmFragment
import app.linkcard2.LinkCardSuccessFragment
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.widget.toolbar.MainToolbar
import app.linkcard.LinkCardViewModel
import stack.ActivityStackHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.flow.LinkCardStep
import app.links.TransitionType
import app.tutorial.TutorialFragment2

class LinkCardActivity : BaseActivity<ActivityLinkCardBinding, LinkCardViewModel>() {

    /**
     * Koin view model scoped to this activity; the fragments swapped in below are separate classes
     * that receive no arguments from here.
     */
    override val viewModel: LinkCardViewModel by viewModel()
    /**
     * Resolved lazily by Koin, so it is only created when the MAIN step first reaches it.
     */
    private val mainRouter: ActivityStackHolder by inject()

    /** The screen's binding, as the steps below read it. */
    @get:JvmName("linkCardBinding")
    private val binding: ActivityLinkCardBinding get() = viewBinding

    /**
     * Without an "EXTRA_ARGS" bundle nothing is seeded and no step is requested here.
     */
    override fun initViews() {
        intent?.getBundleExtra("EXTRA_ARGS")?.let {
            val cardTypeStr = it.getString("extra-card-type")
            val designCode = it.getString("extra-card-design-code")
            val info = it.getParcelable<CardInfoModel>("extra-card-info")

            with(viewModel) {
                // The success step is requested before the fields below are assigned, all within
                // this one call.
                navigate(LinkCardStep.LINK_CARD_SUCCESS)
                // Empty strings are skipped so earlier values stay; for example, "extra-card-type"
                // = "" leaves cardType unchanged.
                cardTypeStr?.let { if (it.isNotEmpty()) cardType = it }
                designCode?.let { if (it.isNotEmpty()) cardDesignCode = it }
                // A missing parcelable leaves cardInfo as it was.
                info?.let { cardInfo = it }
            }
        }
    }

    override fun setupListeners() {
        with(viewModel) {
            // Steps arrive as enum names (strings), so any name not matched below is ignored.
            navigationEvent.observe(this@LinkCardActivity, NotifyObserver { step ->
                when (step) {
                    LinkCardStep.LINK_CARD_SUCCESS.name -> {
                        // No back-stack entry is added for any step, so back navigation goes
                        // through onBackPressed instead.
                        replaceFragment(
                            sourceId = binding.frameLayout.id,
                            destinationFragment = LinkCardSuccessFragment(),
                            addToBackStack = false,
                            tag = LinkCardSuccessFragment::class.java.simpleName,
                            transition = TransitionType.SLIDE_TO_LEFT
                        )
                        // Forces toolbar type 0 after the swap, over any value toolbarType set
                        // earlier.
                        binding.toolBar.setTypeToolBar(0)
                    }
                    // The confirm step is the only one that slides to the right.
                    LinkCardStep.LINK_CARD_CONFIRM.name -> replaceFragment(
                        sourceId = binding.frameLayout.id,
                        destinationFragment = LinkCardConfirmFragment(),
                        addToBackStack = false,
                        tag = LinkCardConfirmFragment::class.java.simpleName,
                        transition = TransitionType.SLIDE_TO_RIGHT
                    )
                    LinkCardStep.TUTORIAL.name -> replaceFragment(
                        sourceId = binding.frameLayout.id,
                        destinationFragment = TutorialFragment2(),
                        addToBackStack = false,
                        tag = TutorialFragment2::class.java.simpleName,
                        transition = TransitionType.SLIDE_TO_LEFT
                    )
                    // Leaves the flow through the router instead of swapping a fragment.
                    LinkCardStep.MAIN.name -> mainRouter.navigateToMainTask(this@LinkCardActivity)
                }
            })

            title.observe(this@LinkCardActivity, NotifyObserver {
                binding.toolBar.setTitleTooBar(it)
            })

            toolbarType.observe(this@LinkCardActivity, NotifyObserver {
                binding.toolBar.setTypeToolBar(it)
            })
        }
    }

    override fun setupContent() {
        // Toolbar back shares the system back logic; the action button does nothing.
        binding.toolBar.setToolBarOnClick(object : MainToolbar.ToolbarClickListener {
            override fun onBackClick() = onBackPressed()
            override fun onActionClick() {}
        })
    }

    /**
     * super is not called, so back on any step other than LINK_CARD_SUCCESS does nothing.
     */
    override fun onBackPressed() {
        when (viewModel.navigationEvent.value) {
            LinkCardStep.LINK_CARD_SUCCESS.name -> finish()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityLinkCardBinding =
        ActivityLinkCardBinding.inflate(inflater)
}
