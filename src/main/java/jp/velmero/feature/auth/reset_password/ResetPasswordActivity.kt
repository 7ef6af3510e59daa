/*
 * Runs a password reset as a series of fragments swapped into one frame layout, driven by step
 * names that the view model emits. initViews hooks up the toolbar and shows the phone-number
 * fragment. The navigationEvent observer then replaces it with the code, password and success
 * fragments as those step names arrive, and closes the screen on LOGIN. The view model's
 * errorMessage and errorCode are shown on the toolbar as its title and type. Back is swallowed
 * while the password-confirm fragment is visible or once the flow has reached success.
 */
package jp.velmero.feature.auth.reset_password

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.auth.resetpassword.ResetPasswordToolbarListener
import app.auth.resetpassword.ResetPasswordViewModel
import app.extensions.findFragmentAt
import app.extensions.replaceFragment
import app.format.NotifyObserver
import app.inputphone.ConfirmCodeSmsFragment
import app.inputphone.ConfirmPasswordFragment
import app.inputphone.InputPhoneNumberFragment
import app.inputphone.ResetPasswordSuccessFragment
import app.links.TransitionType
import app.sms2.BaseActivity
import authbinding.ActivityResetPasswordBinding
import navigation.flow.PasswordStep
import navigator.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Declared with the generic ViewBinding type, so each access casts binding to
 * ActivityResetPasswordBinding.
 */
class ResetPasswordActivity : BaseActivity<ViewBinding, ResetPasswordViewModel>() {
    private val resetPasswordViewModel: ResetPasswordViewModel by viewModel()
    val appDependency = inject<Navigator>()
    /** The screen's binding, as its toolbar listener reads it. */
    @get:JvmName("resetPasswordBinding")
    val binding: ActivityResetPasswordBinding get() = viewBinding as ActivityResetPasswordBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityResetPasswordBinding.inflate(inflater)
    }

    override val viewModel: ResetPasswordViewModel get() {
        return resetPasswordViewModel
    }

    override fun initViews() {
        (binding as ActivityResetPasswordBinding).toolbar.setToolBarOnClick(ResetPasswordToolbarListener(this))
        // No branch of the navigationEvent observer matches INPUT_INFO, so the first fragment is
        // shown only by the replaceFragment call below.
        resetPasswordViewModel.setNavigation(PasswordStep.INPUT_INFO)
        // The first fragment passes false where each later step passes true, and it fades in where
        // later steps slide.
        replaceFragment(
            this,
            (binding as ActivityResetPasswordBinding).frameLayout.id,
            InputPhoneNumberFragment(),
            false,
            "javaClass",
            transitionType = TransitionType.FADE
        )
    }

    override fun setupListeners() {
        resetPasswordViewModel.apply {
            // Events carry step names as strings, compared with the enum names; each known name
            // swaps the next fragment into the same frame, and any other name does nothing.
            navigationEvent.observe(this@ResetPasswordActivity, NotifyObserver { it ->
                if (it == PasswordStep.CONFIRM_CODE.name) {
                    replaceFragment(
                        this@ResetPasswordActivity,
                        (binding as ActivityResetPasswordBinding).frameLayout.id,
                        ConfirmCodeSmsFragment(),
                        true,
                        "javaClass",
                        transitionType = TransitionType.SLIDE_TO_LEFT
                    )
                } else if (it == PasswordStep.CONFIRM_PASSWORD.name) {
                    replaceFragment(
                        this@ResetPasswordActivity,
                        (binding as ActivityResetPasswordBinding).frameLayout.id,
                        ConfirmPasswordFragment(),
                        true,
                        "javaClass",
                        transitionType = TransitionType.SLIDE_TO_LEFT
                    )
                } else if (it == PasswordStep.RESET_PASSWORD_SUCCESS.name) {
                    replaceFragment(
                        this@ResetPasswordActivity,
                        (binding as ActivityResetPasswordBinding).frameLayout.id,
                        ResetPasswordSuccessFragment(),
                        true,
                        "javaClass",
                        transitionType = TransitionType.SLIDE_TO_LEFT
                    )
                    (binding as ActivityResetPasswordBinding).toolbar.setTypeToolBar(
                        3
                    )
                } else if (it == PasswordStep.LOGIN.name) {
                    // LOGIN ends the whole flow instead of showing a fragment; the slide-down
                    // transition is applied right after finish is requested.
                    finish()
                    slideDownTransition()
                }
            })

            // Errors reuse the toolbar: the message becomes its title here, and the code below
            // selects its type.
            errorMessage.observe(this@ResetPasswordActivity, NotifyObserver {
                (binding as ActivityResetPasswordBinding).toolbar.setTitleTooBar(it)
            })

            errorCode.observe(this@ResetPasswordActivity, NotifyObserver {
                (binding as ActivityResetPasswordBinding).toolbar.setTypeToolBar(
                    it
                )
            })
        }
    }

    override fun setupContent() {
    }

    /**
     * Back is ignored in two cases: the visible fragment is ConfirmPasswordFragment, or
     * navigationEvent's value is RESET_PASSWORD_SUCCESS. For example, on ConfirmCodeSmsFragment
     * with value CONFIRM_CODE both checks pass, so the default back runs, followed by the
     * slide-down transition.
     */
    override fun onBackPressed() {
        val currentFragment = findFragmentAt(this@ResetPasswordActivity, (binding as ActivityResetPasswordBinding).frameLayout.id)
        if (currentFragment !is ConfirmPasswordFragment){
            if (resetPasswordViewModel.navigationEvent.value != PasswordStep.RESET_PASSWORD_SUCCESS.name) {
                super.onBackPressed()
                slideDownTransition()
            }
        }
    }
}
