/*
 * Runs a card-issuance flow inside one container and shows one fragment per step. It starts on
 * SettingRealCardFragment, built from the launch bundle. After that it listens to the shared view
 * model's navigationKey and either swaps in the fragment matching each IdentifyStep name or leaves
 * the flow. The card, card type and upload flag live in the view model. onSaveInstanceState writes
 * them, and onCreate reads them back before super.onCreate. Back handling depends on which
 * fragment is visible, and the toolbar follows errorCode and errorMessage from the view model.
 */
package jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout


import app.sms2.BaseActivity

import databinding.CardIssuanceTodoListBinding

import app.extensions.findFragmentAt
import app.extensions.replaceFragment

import jp.velmero.R
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.widget.toolbar.MainToolbar

import navigation.flow.IdentifyStep

import app.format.NotifyObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.identify.IdentifyViewModel as TelsaVoViewModel
import app.identify.ConfirmSmsForEmailFragment as ConfirmSmsForSettingEmailFragment
import app.identify.CardNoteFragment as CreateCardNoteFragment
import app.identify.PublishCardFragment as PublishCardTutorialFragment
import registration.BirthDateFragment as SettingBirthDayFragment
import app.identify.DestinationAddressFragment as SettingDestinationAddressFragment
import app.identify.IdentifyFragment as SettingIdentifyCardOneFragment
import app.identify.IdentifyDocumentFragment as SettingIdentifyCardTwoFragment
import app.identify.IdentifyOptionFragment as SettingIdentifyOptionFragment
import app.identify.EmailRegistrationFragment as SettingMailFragment
import app.identify.SettingRealCardFragment
import app.identify.InfoFragment as SettingRegisterNumberFragment

import stack.ActivityStackHolder

import app.links.TransitionType
import androidx.datastore.preferences.protobuf.i1_2

class TelsaVoTodoListActivity : BaseActivity<CardIssuanceTodoListBinding, TelsaVoViewModel>() {

    /**
     * True when the activity is recreated from saved state. initViews checks it so the first
     * fragment is placed only on a fresh start, because the fragment manager restores the
     * container's fragments itself after recreation.
     */
    private var isRestored = false
    override val viewModel: TelsaVoViewModel by viewModel()
    /**
     * Used only to leave the flow on the FINISH_ALL step.
     */
    private val session by inject<ActivityStackHolder>()

    val binding: CardIssuanceTodoListBinding
        get() = viewBinding

    override fun createBinding(inflater: LayoutInflater): CardIssuanceTodoListBinding {
        // Inflated without a parent. The root is later cast to LinearLayout, so the layout's root
        // must be one or the cast throws ClassCastException.
        val view = inflater.inflate(R.layout.activity_card_issuance_todo_list, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.frameLayoutCreateCard
        val layout = i1_2.l(view, R.id.frameLayoutCreateCard) as FrameLayout?
        if (layout != null) {
            // missingId is advanced before each lookup so that a null result names that view. A
            // null frame layout reports frameLayoutCreateCard, and a null toolbar reports toolBar.
            missingId = R.id.toolBar
            val toolbar = i1_2.l(view, R.id.toolBar) as MainToolbar?
            if (toolbar != null) {
                return CardIssuanceTodoListBinding(view as LinearLayout, layout, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        if(isRestored) return
        // Acts only when the launch intent carries a non-empty "EXTRA_ARGS" bundle; otherwise
        // nothing is placed in the container here.
        intent?.getBundleExtra("EXTRA_ARGS")?.takeIf { !it.isEmpty }?.let { data ->
            val isRealPlus = data.getBoolean("extra-return-back-real-plus", false)
            viewModel.isFrontUploaded = isRealPlus
            val issuanceCard =  data.getParcelable<UltraCardModel>("extra-card-issuance")
            viewModel.cardState.value = issuanceCard
            // registeredNumber takes the card's cardType text, or "" when either the card or its
            // cardType is null.
            viewModel.registeredNumber = issuanceCard?.cardType.orEmpty()
            val cms = data.getParcelable<CardTypeModel>("extra-card-type")
            viewModel.cardTypeState.value = cms
            // The bundle is emptied once its values have been copied into the view model.
            data.clear()
            // The first screen is added with addToBackStack = false, so it never sits on the back
            // stack. onBackPressed finishes the activity when this screen is showing instead of
            // popping.
            replaceFragment(
                id = binding.layout.id,
                fragment = SettingRealCardFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("extra-card-issuance", issuanceCard)
                    }
                },
                addToBackStack = false,
                tag = SettingRealCardFragment::class.java.simpleName,
                animateType = TransitionType.SLIDE_TO_LEFT
            )
        }
    }

    override fun setupListeners() {
        // Each emitted string is compared with IdentifyStep names, and a string that matches none
        // of them is ignored. Every matched step replaces the same container with a new fragment
        // instance tagged by its class simple name, sliding to the left.
        viewModel.navigationKey.observe(this, NotifyObserver {
            when {
                it == IdentifyStep.SETTING_MAIL.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingMailFragment(),
                    tag = SettingMailFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.CONFIRM_EMAIL.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = ConfirmSmsForSettingEmailFragment(),
                    tag = ConfirmSmsForSettingEmailFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.SETTING_BIRTH_DAY.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingBirthDayFragment(),
                    tag = SettingBirthDayFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.REGISTER_NUMBER.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingRegisterNumberFragment(),
                    tag = SettingRegisterNumberFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.CREATE_NOTE.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = CreateCardNoteFragment(),
                    tag = CreateCardNoteFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.SETTING_ADDRESS.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingDestinationAddressFragment(),
                    tag = SettingDestinationAddressFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.IDENTIFY_OPTION.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingIdentifyOptionFragment(),
                    tag = SettingIdentifyOptionFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.IDENTIFY_FRONT.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingIdentifyCardOneFragment(),
                    tag = SettingIdentifyCardOneFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.IDENTIFY_BOTH.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = SettingIdentifyCardTwoFragment(),
                    tag = SettingIdentifyCardTwoFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                it == IdentifyStep.PUBLISH_CARD_TUTORIAL.name -> replaceFragment(
                    id = binding.layout.id,
                    fragment = PublishCardTutorialFragment(),
                    tag = PublishCardTutorialFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                // FINISH_ALL brings back the existing MainActivity, closing the screens above it;
                // FINISH_ACTIVITY closes only this one.
                it == IdentifyStep.FINISH_ALL.name -> session.navigateToMainFromTelsaVo(this)
                it == IdentifyStep.FINISH_ACTIVITY.name -> finish()
            }
        })
        viewModel.apiErrors.observe(this, NotifyObserver { error -> handleApiError(error)})
        // errorCode sets the toolbar type and errorMessage sets its title, so fragments can
        // restyle the shared toolbar through the view model.
        viewModel.errorCode.observe(this, NotifyObserver { code ->
            binding.toolbar.setTypeToolBar(code)
        })
        viewModel.errorMessage.observe(this, NotifyObserver { message ->
            binding.toolbar.setTitleTooBar(message)
        })
    }

    override fun setupContent() {
        binding.toolbar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                this@TelsaVoTodoListActivity.onBackPressed()
            }
            override fun onCloseClick() {
                // Close has an effect only while CreateCardNoteFragment is showing. It then pops
                // the back stack and restores the default title and toolbar type 0.
                if (findFragmentAt(R.id.frameLayoutCreateCard) is CreateCardNoteFragment) {
                    this@TelsaVoTodoListActivity.supportFragmentManager.popBackStack()
                    binding.toolbar.setTitleTooBar(resources.getString(R.string.text_apply_and_activate_card))
                    binding.toolbar.setTypeToolBar(0)
                }
            }
        })
    }

    override fun onBackPressed() {
        // Checks run in order on the container's current fragment. On the note screen, back sets
        // cardSelectedState to true instead of popping. On the tutorial screen, back is ignored.
        // On the first screen, the activity finishes. Anywhere else, the toolbar type is reset to
        // 0 before the default back handling.
        if (findFragmentAt(R.id.frameLayoutCreateCard) is CreateCardNoteFragment) {
            viewModel.cardSelectedState.value = true
        }
        else if (findFragmentAt(R.id.frameLayoutCreateCard) is PublishCardTutorialFragment) {
            return
        }
        else if (findFragmentAt(R.id.frameLayoutCreateCard) is SettingRealCardFragment) {
           this@TelsaVoTodoListActivity.finish()
        }
        else {
            binding.toolbar.setTypeToolBar(0)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // isRestored and the view model fields are set before super.onCreate, so anything the base
        // class runs during creation already sees the restored state.
        isRestored = savedInstanceState != null
        savedInstanceState?.run {
            viewModel.run {
                selectedCard = getParcelable("ultraCardModel")
                cardState.value = getParcelable("issueCard")
                // A missing tag or card type string becomes "", and a missing upload flag becomes
                // false.
                selectedTag = getString("issuanceCardId") ?: ""
                registeredNumber = getString("cardTypeSelected").orEmpty()
                cardTypeState.value = getParcelable<CardTypeModel>("cardTypeModel")
                isFrontUploaded = getBoolean("isFrontUploaded", false)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Mirrors onBackPressed for key events. On the note screen, a back key-down sets
        // cardSelectedState and is consumed with true, while other keys there fall through to
        // super.
        if(findFragmentAt(R.id.frameLayoutCreateCard) is CreateCardNoteFragment){
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        viewModel.cardSelectedState.value = true
                        return true
                    }
                }
            }
        }
        else if(findFragmentAt(R.id.frameLayoutCreateCard) is PublishCardTutorialFragment){
            // While the tutorial is showing, every key returns false without calling super, so the
            // base onKeyDown handling is skipped for all keys, back included.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each key written here must match the one read in onCreate, since each pair carries one
        // view model field. For example, "issuanceCardId" holds selectedTag and "cardTypeSelected"
        // holds registeredNumber.
        outState.putParcelable("ultraCardModel", viewModel.selectedCard)
        outState.putParcelable("issueCard", viewModel.cardState.value)
        outState.putString("issuanceCardId", viewModel.selectedTag)
        outState.putString("cardTypeSelected", viewModel.registeredNumber)
        outState.putParcelable("cardTypeModel", viewModel.cardTypeState.value)
        outState.putBoolean("isFrontUploaded", viewModel.isFrontUploaded)
    }
}
