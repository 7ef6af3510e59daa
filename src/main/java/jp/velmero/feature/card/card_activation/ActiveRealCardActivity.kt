/*
 * Runs the real-card activation screen. On a fresh launch it copies the launch extras into the
 * shared view model and shows the activation fragment in the frame layout. After that, the view
 * model drives navigation through activeNavSignal: each step name swaps a fragment or changes the
 * toolbar title and mode. The error streams either show a limit dialog or fall back to generic API
 * error handling. onSaveInstanceState writes four values that onCreate reads back into the view
 * model and fromTop.
 */
package jp.velmero.feature.card.card_activation

import app.card_activation.ActiveCardSuccessFragment
import app.card_activation.ActiveRealCardFragment
import app.card_activation.CardActivationViewModel
import app.card_activation.ToolbarBackListener
import stack.ActivityStackHolder
import android.os.Bundle
import android.view.LayoutInflater
import app.sms2.BaseActivity
import binding.ActiveRealCardBinding
import app.config.AppSettings
import app.extensions.findFragmentAt
import app.extensions.replaceFragment
import jp.velmero.R
import navigation.flow.TaskFlowStep
import app.format.NotifyObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.links.TransitionType

class ActiveRealCardActivity : BaseActivity<ActiveRealCardBinding, CardActivationViewModel>() {

    /**
     * Resolved through Koin and scoped to this activity, so it survives configuration changes and
     * is shared with the hosted fragments.
     */
    override val viewModel: CardActivationViewModel by viewModel<CardActivationViewModel>()
    private val service: ActivityStackHolder by inject()
    /**
     * True when the activity is recreated from saved state, which makes initViews stop after the
     * toolbar setup.
     */
    private var isRestored = false
    private var fromTop = false

    companion object {
        /**
         * Fallback retry count used when the repository returns null.
         */
        const val initialValue = 0
    }

    override fun createBinding(inflater: LayoutInflater): ActiveRealCardBinding =
        ActiveRealCardBinding.inflate(inflater)

    override fun setupContent() {
    }

    override fun initViews() {
        slideUpTransition()
        getBinding().toolbar.setToolBarOnClick(ToolbarBackListener(this))
        // After recreation the FragmentManager restores the fragment that was showing, so
        // replacing it here would throw that fragment away.
        if (isRestored) return

        AppSettings.email = ""
        if (intent == null) return
        // The issuance id is stored as text, so 42 becomes "42". A missing key reads as 0 and
        // becomes "0".
        intent.getBundleExtra("EXTRA_ARGS")?.let { bundle ->
            viewModel.cardName = bundle.getInt("extra-issuance-id").toString()
            val unoStatus = bundle.getInt("extra-uno-card-status")
            fromTop = bundle.getBoolean("extra-todo-list")
            val unoNumber = bundle.getString("extra-uno-number")

            getBinding().toolbar.setTitleTooBar(resources.getString(R.string.text_soto_card_activation))
            val layoutResId = getBinding().frameLayout.id
            val fragment = ActiveRealCardFragment()
            val args = Bundle()
            args.putInt("extra-uno-card-status", unoStatus)
            // The key is added only when a number was passed, so the fragment sees no key rather
            // than a null value.
            if (unoNumber != null) {
                args.putString("extra-uno-number", unoNumber)
            }
            fragment.arguments = args
            replaceFragment(
                id = layoutResId,
                fragment = fragment,
                addToBackStack = false,
                tag = ActiveRealCardFragment::class.java.simpleName,
                animateType = TransitionType.NO_ANIMATION,
            )
            // Without this return, the argument-less fallback below would replace the fragment
            // that was just added.
            return
        }

        getBinding().toolbar.setTitleTooBar(resources.getString(R.string.text_soto_card_activation))
        replaceFragment(
            id = getBinding().frameLayout.id,
            fragment = ActiveRealCardFragment(),
            addToBackStack = false,
            tag = ActiveRealCardFragment::class.java.simpleName,
            animateType = TransitionType.NO_ANIMATION,
        )
    }

    override fun setupListeners() {
        // Step names are compared as strings. Any value that matches no case is ignored.
        viewModel.activeNavSignal.observe(this, NotifyObserver {
            when (it) {
                TaskFlowStep.DEFAULT.name -> {
                    getBinding().toolbar.setTitleTooBar(resources.getString(R.string.text_soto_card_activation))
                    replaceFragment(
                        id = getBinding().frameLayout.id,
                        fragment = ActiveRealCardFragment(),
                        addToBackStack = false,
                        tag = ActiveRealCardFragment::class.java.simpleName,
                        animateType = TransitionType.NO_ANIMATION,
                    )
                }
                TaskFlowStep.TASK.name -> {
                    getBinding().toolbar.setTypeToolBar(0)
                }

                // The security-code step changes the toolbar title and switches the toolbar to
                // type 1.
                TaskFlowStep.CONFIRM_SECURITY_CODE.name -> {
                    getBinding().toolbar.setTitleTooBar(getString(R.string.text_title_ua_2_5_4))
                    getBinding().toolbar.setTypeToolBar(1)
                }

                TaskFlowStep.SUCCESS.name -> {
                    // The success screen slides in from the right, and onBackPressed then ignores
                    // back presses.
                    replaceFragment(
                        id = getBinding().frameLayout.id,
                        fragment = ActiveCardSuccessFragment(),
                        tag = ActiveCardSuccessFragment::class.java.simpleName,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )
                    getBinding().toolbar.setTypeToolBar(3)
                }

                TaskFlowStep.GO_TO_SETTING_MAIN.name -> {
                    getBinding().toolbar.setTypeToolBar(0)
                }

                TaskFlowStep.FINISH_ALL.name -> {
                    service.navigateToMainTask(this)
                }
            }
        })

        // The limit dialog appears only when the repository is ready and an activation is pending.
        // Any other error goes to the base handler.
        viewModel.apiErrors.observe(this, NotifyObserver { throwable ->
            val retry = viewModel.userRepository.isReady()
            val pending = viewModel.pendingActivation

            if (retry && pending) {
                val message = resources.getString(R.string.text_limit_input_uno_and_cvv)
                showAlertDialog("", message, DismissCallback())
            } else {
                handleApiError(throwable)
            }
        })

        // The message text replaces the toolbar title, and errorCode below is passed straight
        // through as the toolbar type.
        viewModel.errorMessage.observe(this, NotifyObserver {message ->
            getBinding().toolbar.setTitleTooBar(message)
        })

        viewModel.errorCode.observe(this, NotifyObserver {code ->
            getBinding().toolbar.setTypeToolBar(code)
        })
    }

    /**
     * super is not called, so back either pops one back-stack entry or closes the activity when
     * the stack is empty.
     */
    override fun onBackPressed() {
        val fragment = findFragmentAt(getBinding().frameLayout.id)
        if (fragment  is ActiveCardSuccessFragment){
            // Back is ignored on the success screen
        }
        else{
            val hasBackStack = supportFragmentManager.backStackEntryCount > 0
            if (hasBackStack) {
                supportFragmentManager.popBackStack()
            }
            if (!hasBackStack) {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
        savedInstanceState?.let {
            viewModel.apply {
                // postValue delivers the restored value later on the main thread, not during
                // onCreate.
                issueCardSignal.postValue(it.getParcelable("issueCard"))
                cardName = it.getString("issuanceCardId").orEmpty()
                fromTop = it.getBoolean("isFromTop")
                cardType = it.getString("cardTypeTodoList").orEmpty()
            }}

        // The count from the repository is copied into global settings, and null becomes 0.
        AppSettings.retryCount = viewModel.userRepository.getCount() ?: initialValue

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate, or the state is lost on recreation.
        outState.putParcelable("issueCard",viewModel.issueCardSignal.value )
        outState.putString("issuanceCardId",viewModel.cardName)
        outState.putBoolean("isFromTop",fromTop )
        outState.putString("cardTypeTodoList", viewModel.cardType)
        super.onSaveInstanceState(outState)
    }


}
