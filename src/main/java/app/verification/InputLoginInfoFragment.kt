/*
 * Drives a login screen. Submit-button clicks are throttled to one per second and validated. Each
 * valid click is paired with a push token, read from encrypted preferences or fetched from
 * Firebase, and handed as a LoginInfoModel to the activity-scoped LoginViewModel. A field's error
 * is cleared when it gains focus and shown when it loses focus with text in it, and showLoading2
 * and hideLoading2 do the same for whichever field holds focus. Two clickable "here" spans add the
 * password reset or phone change screen on the back stack. Drawing either span disables both links
 * until onResume or a background tap enables them again.
 */
package app.verification

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.LoginInfoModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit
import app.sms2.BaseSmsFragment
import app.auth.verify.LoginViewModel
import app.auth.verify.LoginRetryAction
import app.prefs.EncryptedPreferences
import app.format.InputValidator
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.extensions.enableView
import app.extensions.hideKeyboardOfFragment
import app.extensions.setClickablePart
import app.databinding.FragmentInputLoginInfoBinding
import ui.contract.ToolbarCallbacks
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.common.Constants
import app.inputphone.InputPhoneNumberFragment as ForgotPasswordFragment
import app.changephone.ChangePhoneNumberFragment as InputPhoneFragment

class InputLoginInfoFragment :
    BaseSmsFragment<FragmentInputLoginInfoBinding, LoginViewModel>(),ToolbarCallbacks{

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it shares this
     * model and its loginInfoLiveData.
     */
    override val viewModel: LoginViewModel by activityViewModel()
    /**
     * Exposes the binding inside the module to code outside this class.
     */
    internal val viewBinding: FragmentInputLoginInfoBinding get() = binding
    private val preferences by inject<EncryptedPreferences>()
    private val pinpointManager by inject<PinpointManager>()


    override fun observeData() {
        // On any API error the pending login model is cleared before the error is shown, so
        // loginInfoLiveData is null after a failed attempt.
        viewModel.apiErrors.observe(
            this, NotifyObserver(
                {e->
                    viewModel.loginInfoLiveData.value = null
                    showApiError(e)

                }))
    }

    override fun loadData() {
        launchJob {
            val viewClick = binding.btnLoginSubmit.viewClick
            // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
            // double tap submits at most once.
            Observable.create(ClickSubscriber(viewClick, OnDialogConfirmListener(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Invalid input ends the click silently here; field errors come from the focus
                    // listeners instead.
                    if (isInputValid()) {
                        var tokenPush = preferences.get(String::class.java, "KEY_DEVICE_TOKEN")
                        // With no stored token, one is fetched from Firebase first; if that fetch
                        // fails, login runs with the empty token.
                        if (tokenPush.isEmpty()) {
                            FirebaseMessaging.getInstance().token.addOnCompleteListener { res ->
                                if (res.isSuccessful) {
                                    tokenPush = res.result
                                }
                                login(tokenPush)
                            }
                        } else {
                            login(tokenPush)
                        }
                    }
                }
        }

    }

    internal fun isInputValid(): Boolean {
        // Each validator returns an error message, and an empty message means valid. Both checks
        // run before the result is combined.
        val isPhoneNumberValid = InputValidator.validatePhoneNumber(requireContext(),binding.edtPhoneNumber.text.toString()).isEmpty()
        val isPasswordValid = InputValidator.validatePassword(requireContext(),binding.edtPassword.text.toString())
            .isEmpty()
        return isPhoneNumberValid && isPasswordValid
    }

    private fun login(tokenPush: String) {
        val inputModel = LoginInfoModel(
            phoneOrEmail = binding.edtPhoneNumber.text.toString(),
            password = binding.edtPassword.text.toString(),
            deviceToken = tokenPush, deviceType = "android"

        )
        // The model is published before the same-account check below, so it stays set even when
        // that check stops the login.
        viewModel.loginInfoLiveData.value = inputModel
        // check to show alert login in three hour at phone number existed
        if(viewModel.sessionRepository.getPhone() !=  binding.edtPhoneNumber.text.toString()){
            if(viewModel.sessionRepository.isEnabled()){
                showAlertDialog(
                    title = "",
                    message = resources.getString(R.string.text_error_warning_login_in_three_hour_same_account),
                    null
                )
                return
            }
        }

        // The view model runs the login through LoginRetryAction, which receives the same model
        // that was just published.
        viewModel.launchJob(LoginRetryAction(viewModel,inputModel))
    }

    internal fun validatePhoneNumber() {
        // An empty field is skipped, so clearing a field never shows an error and any earlier
        // error text stays as it was.
        if (binding.edtPhoneNumber.text.toString().length > 0) {
            var errorMessage = InputValidator.validatePhoneNumber(
                requireContext(),
                binding.edtPhoneNumber.text.toString()
            )


            binding.tilPhone.error = errorMessage
        }

    }

    internal fun validatePassword() {
        if (binding.edtPassword.text.toString().length > 0) {
            var errorMessage =
                InputValidator.validatePassword(requireContext(), binding.edtPassword.text.toString())
            binding.tilPassword.error = errorMessage
        }

    }


    /**
     * Only the focused field's error is cleared; the other field keeps its message.
     */
    override fun showLoading2() {
        if(binding.edtPhoneNumber.hasFocus()){
            binding.tilPhone.error = null
        }
        if(binding.edtPassword.hasFocus()){
            binding.tilPassword.error = null
        }
    }



    /**
     * Re-validates only the focused field, and only when it holds text.
     */
    override fun hideLoading2() {
        if(binding.edtPhoneNumber.hasFocus()){
            if(binding.edtPhoneNumber.text.toString().length > 0){
                validatePhoneNumber()
            }
        }
        if(binding.edtPassword.hasFocus()){
            if(binding.edtPassword.text.toString().length > 0){
                validatePassword()
            }
        }

    }

    override fun setupViews() {
        // Registers this fragment as the root view's keyboard listener.
        binding.root.listenerKeyboard = this
        binding.tvResetPassword.setClickablePart(
            clickablePart = resources.getString(R.string.text_here),
            color = ContextCompat.getColor(requireContext(),R.color.colorPrimary),
            onClick = app.verification.ResetPasswordClick(this))
        binding.tvChangePhoneNumber.setClickablePart(
            clickablePart = resources.getString(R.string.text_here),
            color = ContextCompat.getColor(requireContext(),R.color.colorPrimary),
            onClick = app.verification.ChangePhoneClick(this))


        // A tap on the background re-enables both links after a span has disabled them.
        binding.root.setOnClickListener {
            binding.tvChangePhoneNumber.enableView()
            binding.tvResetPassword.enableView()

        }
        // Every editor action re-enables the links, and only IME_ACTION_DONE also hides the
        // keyboard. Returning true consumes every action, including DONE.
        binding.edtPassword.setOnEditorActionListener { _, actionId, _ ->
            binding.tvChangePhoneNumber.enableView()
            binding.tvResetPassword.enableView()
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboardOfFragment()
                }
            }
            true
        }



        // Losing focus validates a non-empty number, and gaining focus clears the error so the
        // user types without a stale message.
        binding.edtPhoneNumber.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus)
            {
                if(binding.edtPhoneNumber.text.toString().length > 0){
                    validatePhoneNumber()
                }

            }else{
                binding.tilPhone.error = null
            }

        }

        binding.edtPassword.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus)
            {
                if(binding.edtPassword.text.toString().length > 0){
                    validatePassword()
                }
            }
            else{
                binding.tilPassword.error = null
            }
        }
        launchJob(InitListenersAction(this))


        // The version string is inserted into the about-text template with String.format.
        var versionAppName = getString(R.string.text_setting_app_version_about)
            .format("1.3.11")
        binding.tvVersionApp.text = versionAppName


    }

    /**
     * True when the page is taller than the scroll view, so it can be scrolled.
     */
    private fun getPageAvailable(scrollView: ScrollView): Boolean =
        scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1)

    /**
     * Disables the link and sets its top margin; onResume and a background tap enable it again.
     */
    private fun disableView(view: View, margin: Int) {
        view.isEnabled = false
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = margin
            view.layoutParams = it
        }
    }

    /**
     * Runs a link's action only while the fragment is attached and not being removed.
     */
    private fun onAction(action: () -> Unit) {
        if (isAdded && !isRemoving) action()
    }

    /**
     * Adds the fragment over this one in the given container of the host activity, on the back
     * stack.
     */
    private fun addFragment(fragment: Fragment, container: Int) {
        val tag = fragment::class.java.simpleName
        parentFragmentManager.beginTransaction().add(container, fragment, tag).addToBackStack(tag).commit()
    }

    /**
     * Drawing this span sets its text colour and disables both links, not only this one.
     */
    inner class ResetPasswordClick : ClickableSpan() {
        override fun updateDrawState(textDraw: TextPaint) {
            // The margin starts at the base value and is doubled on large screens. A scrollable
            // page overrides both with nine times the base. With a base of 10, a large scrollable
            // page gets 90, applied as -90.
            var margins =  Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT
            if(Constants.App.IS_SCREEN_LARGE){
                margins = Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT.times(2)

            }
            if(getPageAvailable(binding.scrollViewInputLogin)){
                margins  = Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT.times(9)
            }
            textDraw.color = ContextCompat.getColor(requireContext(),R.color.colorBlackText)
            // The margin is negated, so both links move up by that amount.
            disableView(binding.tvChangePhoneNumber,-margins)
            disableView(binding.tvResetPassword,-margins)
        }

        override fun onClick(p0: View) {

            // The reset screen is added over this fragment in fragment_container, and back returns
            // here.
            onAction {
                addFragment(ForgotPasswordFragment(), container = R.id.fragment_container)
            }
        }
    }

    inner class ChangePhoneClick : ClickableSpan() {
        override fun updateDrawState(textDraw: TextPaint) {
            var margins = Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT

            if(Constants.App.IS_SCREEN_LARGE){
                margins = Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT.times(2)
            }
            if(getPageAvailable(binding.scrollViewInputLogin)){
                // Same rule as ResetPasswordClick, but a scrollable page uses ten times the base
                // instead of nine.
                margins = Constants.App.DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT.times(10)
            }
            textDraw.color = ContextCompat.getColor(requireContext(),R.color.colorBlackText)
            disableView(binding.tvChangePhoneNumber,-margins)
            disableView(binding.tvResetPassword,-margins)
        }

        override fun onClick(p0: View) {

            onAction {
                // The phone change screen is added over this fragment in the same container, on
                // the back stack.
                addFragment(InputPhoneFragment(), container = R.id.fragment_container)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentInputLoginInfoBinding {
        return FragmentInputLoginInfoBinding.inflate(inflater)
    }

    override fun onResume() {
        // Both links are enabled before super.onResume, undoing any span's disableView when
        // returning from the added screen.
        binding.tvChangePhoneNumber.enableView()
        binding.tvResetPassword.enableView()
        viewModel.postErrorResult(1,null)
        super.onResume()


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
