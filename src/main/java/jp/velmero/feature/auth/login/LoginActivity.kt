/*
 * Runs the login flow in one activity whose layout is a toolbar above a content frame, starting
 * with the login-info input fragment. The view model drives the screen: it emits step names on
 * navigationLiveData, which setupListeners turns into navigator calls with Bundle extras, and it
 * also emits toolbar text, toolbar type, API errors and identity-registration events that the
 * activity applies. A countdown kept by the view model blocks back navigation while it runs, and
 * on resume it re-attaches the toolbar observer.
 */
package jp.velmero.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import auth.AuthNavigator
import app.sms2.BaseActivity
import app.card.ui.CardDialogFragment
import ui.binding.main.ToolbarLayoutBinding
import app.format.NotifyObserver
import app.extensions.formatPhoneNumber
import app.extensions.navigateToMaintenance
import app.extensions.replaceFragment
import stack.ActivityStackHolder
import app.verification.InputLoginInfoFragment
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import app.auth.verify.LoginFlowAction
import app.auth.verify.LoginNavigationCallback
import app.auth.verify.LoginResultHandler
import app.auth.verify.LoginToolbarListener
import app.auth.verify.LoginViewModel
import navigation.flow.CardRegistrationStep.*
import navigator.ChangePhoneNavigator
import app.navigator.CreateCardNavigator
import navigator.ResetPasswordNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.links.TransitionType

class LoginActivity : BaseActivity<ViewBinding, LoginViewModel>(), CardDialogFragment.CardDialogCallbacks {
    /**
     * LazyThreadSafetyMode.NONE creates the view model on first access without locking, so that
     * first access has to happen on the main thread.
     */
    override val viewModel: LoginViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
       getViewModel<LoginViewModel>()
    }
    private val resetPasswordNavigator: ResetPasswordNavigator by inject()
    private val changePhoneNavigator: ChangePhoneNavigator by inject()
    private val mainNavigator: ActivityStackHolder by inject()
    private val createCardNavigator: CreateCardNavigator by inject()
    private val authNavigator: AuthNavigator by inject()
    /** The screen's binding, as the login steps' handlers read it. */
    @get:JvmName("toolbarBinding")
    val binding: ViewBinding get() = viewBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The inflated ToolbarLayoutBinding is returned as a plain ViewBinding, and every later
        // use casts it back, so switching this layout makes those casts throw ClassCastException
        // at runtime.
        return ToolbarLayoutBinding.inflate(inflater)
    }
    /**
     * Emits CREATE_CARD, which the observer sends to createCardNavigator with extra_login as the
     * Boolean true, while the other steps put a String under the same key.
     */
    override fun onActivate() {
        viewModel.checkMaintenance()
        viewModel.navigate(CREATE_CARD)

    }

    override fun initViews() {
        slideUpTransition()
        // INPUT_INFO is emitted before the fragment is added, and onBackPressed compares against
        // this name to choose the slide-down transition.
        viewModel.navigate(INPUT_INFO)

        // With addToBackStack false, back at this first step is not used up by popping this
        // fragment.
        replaceFragment(
            (binding as ToolbarLayoutBinding).contentFrame.id,
            InputLoginInfoFragment(),
            addToBackStack = false,
            tag = InputLoginInfoFragment::class.java.simpleName,
            animateType = TransitionType.NO_ANIMATION
        )

    }

    override fun onSkip() {
        viewModel.checkMaintenance()
        // ALREADY_CARD leads to authNavigator with extra_login set to the String "ALREADY_CARD".
        viewModel.navigate(ALREADY_CARD)

    }

    override fun setupListeners() {
        viewModel.navigationLiveData.observe(this@LoginActivity, NotifyObserver {
            when {

                it == CONFIRM_CODE.name -> {

                    val savedPhone = viewModel.timerCountdownRepository.savedPhoneNumber()
                    // If no login info is held, toString turns the null into the text "null",
                    // which is then compared with the saved phone.
                    val currentPhone = viewModel.loginInfoLiveData.value?.phoneOrEmail.toString()
                    val isSamePhone = savedPhone == currentPhone

                    val timeRemaining = viewModel.timerCountdownRepository.get64("KEY_TIME_START_COUNT_DOWN")

                    // The countdown resumes only when the number saved with it matches the one
                    // just entered and a stored value exists. For example, saved "0901234" and
                    // entered "0901234" with a stored value resumes it, while a different number
                    // or no stored value shows the SMS confirmation dialog.
                    if (isSamePhone && timeRemaining != null) {
                        addJob(LoginFlowAction(this@LoginActivity))
                        viewModel.startCountdown(timeRemaining)
                    } else {
                        val formatText = viewModel.loginInfoLiveData.value?.phoneOrEmail?.formatPhoneNumber()
                        this.showConfirmDialog(formatText, resources.getString(R.string.text_send_sms_to_phone_number), LoginNavigationCallback(this@LoginActivity))
                    }

                }
                it == RESET_PASSWORD.name -> {
                    resetPasswordNavigator.navigate(this@LoginActivity, Bundle())

                }
                it == CHANGE_PHONE_NUMBER.name -> {

                    changePhoneNavigator.navigate(this@LoginActivity,Bundle())

                }
                it == MAIN.name -> {
                    mainNavigator.navigateToMain(this@LoginActivity)
                }
                it == CREATE_CARD.name -> {
                    val bundle = Bundle().apply { putBoolean("extra_login", true) }
                    createCardNavigator.navigate(
                        this@LoginActivity,
                        bundle
                    )

                }
                it == ALREADY_CARD.name -> {
                    val bundle = Bundle().apply {
                        putString("extra_login", "ALREADY_CARD")

                    }
                    authNavigator.navigate(this@LoginActivity, bundle)
                }

                it == REGISTER_NEW_MEMBER.name -> {
                    val bundle = Bundle().apply {
                        putString("extra_login", "REGISTER_NEW_MEMBER")
                        // When no error is held, toString stores the text "null" here.
                        putString("extra_issue-card", viewModel.errorLiveData.value.toString())

                    }
                    authNavigator.navigate(this@LoginActivity, bundle)

                }
                it == AUTH_CARD.name -> {

                    val bundle = Bundle().apply {
                        // The value is "AUTHEN_CARD", not the step name AUTH_CARD, so the
                        // receiving screen has to match this exact string.
                        putString("extra_login", "AUTHEN_CARD")
                        putString("extra_issue-card", viewModel.errorLiveData.value.toString())
                        // The card is put in the bundle only when the view model holds one.
                        viewModel.userCard?.let { putParcelable("extra-card-issuance", it) }
                    }
                    authNavigator.navigate(this@LoginActivity, bundle)
                }
            }

        })

        viewModel.errorMessage.observe(this,NotifyObserver {
            (binding as ToolbarLayoutBinding).toolbar.setTitleTooBar(it)
        } )
        viewModel.errorCode.observe(this,NotifyObserver {
            (binding as ToolbarLayoutBinding).toolbar.setTypeToolBar(it)
        } )

        viewModel.navigationEvent.observe(this@LoginActivity,NotifyObserver {
            registerUserIdentity()
        })
        viewModel.apiErrors.observe(this@LoginActivity, NotifyObserver { exception ->
            when (exception) {
                is RetrofitException -> when (exception.code) {

                    // HTTP 503 opens the maintenance screen with the server's field message under
                    // KEY_MESSAGE. Every other code, and every error that is not a
                    // RetrofitException, goes to handleApiError.
                    503 -> {
                        val bundle = Bundle().apply {
                            putString("KEY_MESSAGE", exception.fieldMessage)
                        }
                        navigateToMaintenance(bundle)
                    }
                    else -> {
                        handleApiError(exception)
                    }
                }

                else -> {
                    handleApiError(exception)
                }
            }
        })
    }


    override fun setupContent() {
        (binding as ToolbarLayoutBinding).toolbar.apply {
            setToolBarOnClick(
                LoginToolbarListener(this@LoginActivity)
            )
        }

    }



    override fun onBackPressed() {
        // While the countdown runs, back is ignored completely, so neither the pop nor the
        // transition happens.
        if (viewModel.isTimerRunning) return
        super.onBackPressed()
        // This is read after super has handled back, and it checks the step the view model holds
        // last.
        if (viewModel.navigationLiveData.value == INPUT_INFO.name) {
            slideDownTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isTimerRunning) {
            // Existing observers are cleared first so that repeated resumes while the timer runs
            // do not stack duplicate LoginResultHandler observers.
            viewModel.toolbarLiveData.removeObservers(this@LoginActivity)
            viewModel.toolbarLiveData.observe(
                this@LoginActivity, NotifyObserver(
                    LoginResultHandler(viewModel, this@LoginActivity)
                )
            )
        }
    }
}
