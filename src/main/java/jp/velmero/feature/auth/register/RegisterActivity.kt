/*
 * Runs the registration flow around the shared RegisterViewModel and turns its navigation state
 * into toolbar changes, or into a jump to the main screen. It starts the view model on the
 * card-creation step, and it reads the launching intent once, in initViews. The Back button is
 * routed by the current navigation state, so this activity decides whether to step back to login,
 * finish, close the task or reopen the card dialog. API errors with HTTP 503 open the maintenance
 * screen with the error's field message, and every other error goes to handleApiError.
 */
package jp.velmero.feature.auth.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.card.ui.CardDialogFragment
import app.databinding.RegisterActivityBinding
import app.extensions.navigateToMaintenance
import app.format.NotifyObserver
import stack.ActivityStackHolder
import app.register.RegisterToolbarListener
import app.register.RegisterViewModel
import app.sms2.BaseActivity
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.widget.toolbar.MainToolbar
import navigation.flow.ScreenCode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements CardDialogCallbacks so that the card dialog opened here can report a skip through
 * onSkip.
 */
class RegisterActivity : BaseActivity<RegisterActivityBinding, RegisterViewModel>(), CardDialogFragment.CardDialogCallbacks {

    /**
     * Scoped to this activity, and RegisterFragment asks for it with ownerProducer set to the
     * activity, so both observe the same navigationState.
     */
    private val registerViewModel by viewModel<RegisterViewModel>()
    private val activityStackHolder: ActivityStackHolder by inject()
    private val binding get() = viewBinding

    /**
     * Stays null unless the intent carries an "EXTRA_ARGS" bundle, and only the exact value true
     * makes Back on CREATE_CARD finish the activity.
     */
    private var isLoginExtra: Boolean? = null

    override fun createBinding(inflater: LayoutInflater): RegisterActivityBinding {
        val view = inflater.inflate(R.layout.activity_register, null, false)

        val viewToolbar = R.id.toolbar
        val toolbar: MainToolbar? = view.findViewById(R.id.toolbar)
        // If the layout has no toolbar, creation fails at once with the resource name, instead of
        // failing later on binding.toolbar.
        if (toolbar == null) {
            val missingId = view.resources.getResourceName(viewToolbar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        return RegisterActivityBinding(view as LinearLayout, toolbar)
    }

    /**
     * Reloads the register data, then makes CREATE_CARD the current step.
     */
    override fun onActivate() {
        registerViewModel.loadRegisterData()
        registerViewModel.onNavigate(ScreenCode.CREATE_CARD)
    }

    override fun initViews() {
        slideUpTransition()
        binding.toolbar.setToolBarOnClick(RegisterToolbarListener(this))

        handleIntent(intent, registerViewModel)
    }

    override fun setupListeners() {
        // Screens are compared by ScreenCode name strings, because navigationState holds names.
        // INPUT_LOGIN, CREATE_CARD and ALREADY_CARD leave the toolbar as it is here.
        registerViewModel.navigationState.observe(this, NotifyObserver {

            //SMS詳細画面
            if (it == ScreenCode.CONFIRM_SMS.name) {

                binding.toolbar.setTypeToolBar(0)

                //チュートリアル画面
            } else if (it == ScreenCode.TUTORIAL.name) {
                binding.toolbar.setTypeToolBar(3)
                binding.toolbar.setTitleTooBar(resources.getString(R.string.text_tutorial))

            } else if (it == ScreenCode.MAIN.name) {
                // MAIN hands control to ActivityStackHolder instead of changing the toolbar.
                activityStackHolder.navigateToMain(this)

                //カード登録
            } else if (it == ScreenCode.CONFIRM_CARD.name) {
                binding.toolbar.setTitleTooBar(resources.getString(R.string.text_title_confirm_card))

                //ユーザ情報
            } else if (it == ScreenCode.USER_INFO.name) {
                binding.toolbar.setTypeToolBar(3)

            }
        })

        // The error message becomes the toolbar title, and the error code on the next observer
        // becomes the toolbar type.
        registerViewModel.errorMessage.observe(this, NotifyObserver {
            binding.toolbar.setTitleTooBar(it)
        })

        registerViewModel.errorCode.observe(this, NotifyObserver {
            binding.toolbar.setTypeToolBar(it)
        })

        registerViewModel.apiErrors.observe(this, NotifyObserver {
            when (it) {
                is RetrofitException -> {
                    // For example, a RetrofitException with httpCode 503 opens maintenance, while
                    // one with 500 goes to handleApiError like any other throwable.
                    if (it.httpCode == 503) {
                        val bundle = Bundle().apply {
                            putString("KEY_MESSAGE", it.fieldMessage)
                        }
                        navigateToMaintenance(this@RegisterActivity, bundle)
                    } else {
                        handleApiError(it)
                    }
                }
                else -> handleApiError(it)
            }
        })
    }

    override fun onBackPressed() {
        // This is null before any navigation, and then the else branch makes Back do nothing.
        val currentScreen = registerViewModel.navigationState.value
        when (currentScreen) {
            //ログイン入力画面
            ScreenCode.INPUT_LOGIN.name -> {
                // Only the login step lets the system Back run, and the slide-down mirrors the
                // slideUpTransition in initViews.
                super.onBackPressed()
                slideDownTransition()
            }
            //SMS配信画面
            ScreenCode.CONFIRM_SMS.name -> {
                // From the SMS step, Back returns to login inside the activity and sets
                // registerStatus to true, instead of leaving the activity.
                registerViewModel.onNavigate(ScreenCode.INPUT_LOGIN)
                registerViewModel.registerStatus.value = true
                binding.toolbar.setTypeToolBar(1)
            }

            //カード登録ダイアログ
            ScreenCode.CREATE_CARD.name -> {
                // A login launch finishes the activity; otherwise the card dialog is opened.
                if (isLoginExtra == true) {
                    finish()
                } else {
                    openCardDialog()
                }
            }

            //チュートリアル画面
            ScreenCode.TUTORIAL.name -> finishAffinity()

            //カード登録済み
            ScreenCode.ALREADY_CARD.name -> {
                // Back on the "already registered" step reopens the card dialog rather than
                // leaving.
                openCardDialog()
                binding.toolbar.setTypeToolBar(0)
            }

            //カード登録完了
            ScreenCode.CONFIRM_CARD.name -> finishAffinity()
            else -> {}
        }
    }

    /**
     * The dialog's skip leads to ALREADY_CARD, which RegisterFragment shows as step 3.
     */
    override fun onSkip() {
        registerViewModel.loadRegisterData()
        registerViewModel.onNavigate(ScreenCode.ALREADY_CARD)
    }

    override fun setupContent() {

    }

    override val viewModel: RegisterViewModel get() = registerViewModel

    private fun handleIntent(intent: Intent?, registerViewModel: RegisterViewModel) {
        intent?.getBundleExtra("EXTRA_ARGS")?.let {
            val isLogin = it.getBoolean("extra_login")
            isLoginExtra = isLogin

            // Only a login launch shows loading, forces CREATE_CARD and sets the toolbar. A
            // "extra_login" value stored as a String reads as false here and is matched only by
            // the check below.
            if (isLogin) {
                registerViewModel.loading.postValue(true)
                registerViewModel.onNavigate(ScreenCode.CREATE_CARD)
                binding.toolbar.setTypeToolBar(0)
            }
            // Log-in's "already have a card" (auth.AuthNavigator) names its step as a String.
            if (it.getString("extra_login") == ScreenCode.ALREADY_CARD.name) registerViewModel.onNavigate(ScreenCode.ALREADY_CARD)
        }
    }

    /**
     * The dialog is tagged with its class's simple name in the activity's fragment manager.
     */
    private fun openCardDialog() {
        CardDialogFragment.newInstance(true)
            .show(supportFragmentManager, CardDialogFragment::class.simpleName)
    }

}
