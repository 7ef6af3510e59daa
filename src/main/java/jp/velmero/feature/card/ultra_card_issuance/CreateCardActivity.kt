/*
 * Opens the card-creation flow in frameLayoutCreateCard, starting with SelectCardTypeFragment for
 * the ACTION_FORCE_CREATE_CARD action and with RealCardOptionFragment otherwise, neither added to
 * the back stack. One CreateCardViewModel serves as the base class's viewModel. Its errorEvent
 * swaps between those two fragments by step name, while apiErrors, errorCode and errorMessage feed
 * handleApiError and the toolbar. The IS_MAINTAIN_LOCK_CARD extra decides whether closing the
 * real-card option screen goes to main through ActivityStackHolder or just finishes. The back key
 * on the note fragment becomes a successEvent post.
 */
package jp.velmero.feature.card.ultra_card_issuance

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import stack.ActivityStackHolder
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import telsavo.CreateCardViewModel
import app.config.AppSettings
import createcardbinding.ActivityCreateCardBinding
import app.format.NotifyObserver
import app.extensions.findFragmentAt
import app.extensions.replaceFragment
import app.card.issuance.RealCardOptionFragment
import app.card.issuance.SelectCardTypeFragment
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import navigation.flow.CardOptionStep
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.identify.CardNoteFragment
import app.identify.PublishCardFragment
import app.links.TransitionType

class CreateCardActivity : BaseActivity<ViewBinding, BaseViewModel>() {

    /**
     * Set once from the launch extras in initViews and read only by the close handler.
     */
    private var isMaintainLockCard: Boolean = false

    private val createCardViewModel: CreateCardViewModel by viewModel()

    private val appService by inject<ActivityStackHolder>()

    /**
     * Returns createCardViewModel, so the base class and this activity work on one view model
     * instance.
     */
    override val viewModel: BaseViewModel
        get() = createCardViewModel

    val binding: ActivityCreateCardBinding
        get() = viewBinding as ActivityCreateCardBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityCreateCardBinding.inflate(inflater)
    }

    override fun setupContent() {
        binding.toolBar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onCloseClick() {
                // Only CardNoteFragment and RealCardOptionFragment react; an empty container or
                // any other fragment ignores close.
                when (findFragmentAt(R.id.frameLayoutCreateCard)) {
                    is CardNoteFragment -> {
                        // Pops the note and restores the card-issuance title and type 0.
                        supportFragmentManager.popBackStack()
                        binding.toolBar.setTitleTooBar(resources.getString(R.string.text_apply_and_activate_card))
                        binding.toolBar.setTypeToolBar(0)
                    }

                    is RealCardOptionFragment -> {
                        if (isMaintainLockCard) {
                            // The return skips finish(), so this branch hands off to main and does
                            // not finish the activity here.
                            appService.navigateToMain(this@CreateCardActivity, Bundle())
                            return
                        }
                        finish()
                    }
                }
            }
        })
    }

    /**
     * The uno fetch runs before any fragment is shown. Its subscription is kept by the view
     * model, and failures go to the view model's apiErrors.
     */
    override fun initViews() {
        // Load the uno list for the stored salt and hand the result to the view model
        createCardViewModel.fetchUnosForProductRole(AppSettings.keyAndSalt?.second ?: "")
        // Clears the stored email every time initViews runs, after the fetch is started and before
        // the first fragment is placed.
        AppSettings.email = ""
        intent?.let { data ->
            val args = data.getBundleExtra("EXTRA_ARGS")
            if (args != null) {
                // A bundle without the key keeps the flag false, so close simply finishes.
                isMaintainLockCard = args.getBoolean("IS_MAINTAIN_LOCK_CARD", false)
            }
        }

        // A null intent or any other action falls to the RealCardOptionFragment branch.
        if (intent?.action == "ACTION_FORCE_CREATE_CARD") {
            replaceFragment(
                id = binding.frameLayoutCreateCard.id,
                fragment = SelectCardTypeFragment(),
                animateType = TransitionType.SLIDE_TO_LEFT,
                tag = SelectCardTypeFragment::class.java.simpleName,
                addToBackStack = false
            )
        } else {
            replaceFragment(
                id = binding.frameLayoutCreateCard.id,
                fragment = RealCardOptionFragment(),
                animateType = TransitionType.SLIDE_TO_LEFT,
                tag = RealCardOptionFragment::class.java.simpleName,
                addToBackStack = false
            )
        }
    }


    override fun setupListeners() {
        createCardViewModel.apply {
            // errorEvent carries a CardOptionStep name. Only REAL_CARD_OPTION and SELECT_CARD_TYPE
            // swap the fragment; any other value is ignored. addToBackStack is left at its default
            // here, unlike the initial fragment.
            errorEvent.observe(this@CreateCardActivity, NotifyObserver { errorCase ->
                when (errorCase) {
                    CardOptionStep.REAL_CARD_OPTION.name -> {
                        replaceFragment(
                            id = binding.frameLayoutCreateCard.id,
                            fragment = RealCardOptionFragment(),
                            animateType = TransitionType.SLIDE_TO_LEFT,
                            tag = RealCardOptionFragment::class.java.simpleName
                        )
                    }

                    CardOptionStep.SELECT_CARD_TYPE.name -> {
                        replaceFragment(
                            id = binding.frameLayoutCreateCard.id,
                            fragment = SelectCardTypeFragment(),
                            animateType = TransitionType.SLIDE_TO_LEFT,
                            tag = SelectCardTypeFragment::class.java.simpleName
                        )
                    }
                }
            })

            apiErrors.observe(this@CreateCardActivity, NotifyObserver { error ->
                handleApiError(error)
            })
            errorCode.observe(this@CreateCardActivity, NotifyObserver { code ->
                binding.toolBar.setTypeToolBar(code)
            })
            errorMessage.observe(this@CreateCardActivity, NotifyObserver { msg ->
                binding.toolBar.setTitleTooBar(msg)
            })
        }
    }

    override fun onBackPressed() {
        // Runs for every back with no fragment check, so the toolbar back on CardNoteFragment
        // takes this plain path rather than posting successEvent as the back key does.
        binding.toolBar.setTypeToolBar(0)
        return super.onBackPressed()
    }

    /**
     * The event is non-null here, so no null check is needed before reading its action.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        findFragmentAt(R.id.frameLayoutCreateCard)?.let {
            when (it) {
                is CardNoteFragment -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Only ACTION_DOWN is consumed; other actions of the back key on the
                            // note fragment reach super.
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                // Returning true right after posting keeps super from also
                                // handling this back key.
                                createCardViewModel.successEvent.postValue(true)
                                return true
                            }
                        }
                    }
                }

                is PublishCardFragment -> {
                    // Returning false skips super for every key while PublishCardFragment is
                    // shown, including back.
                    return false
                }
            }
        }
        // Reached for an empty container, for other fragments, and for note-fragment keys not
        // consumed above.
        return super.onKeyDown(keyCode, event)
    }
}
