/*
 * Drives a change-password form with current, new and confirm fields. Each field is checked when
 * it loses focus and its error is cleared when it regains focus. Submit clicks are throttled, the
 * whole form is validated, and a ChangePassWordBody is passed to the shared view model's logout.
 * The view model's logoutResult and apiErrors streams feed back into a success dialog or an error
 * display. The loading hooks clear, then re-run, validation on whichever field has focus.
 */
package passwordform

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import app.extensions.enableView
import app.extensions.hideKeyboardOfFragment
import app.extensions.setClickablePart
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import jp.velmero.databinding.FragmentSettingPasswordContainerBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import profile.SettingAccountVM
import profile2.ChangePassWordBody
import ui.contract.ToolbarCallbacks
import java.util.concurrent.TimeUnit

class SettingPasswordContainerFragment :
    BaseSmsFragment<FragmentSettingPasswordContainerBinding, SettingAccountVM>(), ToolbarCallbacks {
  companion object {
    val TAG = SettingPasswordContainerFragment::class.java.simpleName
  }

  /**
   * Koin's sharedViewModel takes the instance from the host activity, so other fragments in that
   * activity see the same SettingAccountVM.
   */
  override val viewModel: SettingAccountVM by sharedViewModel()

  /**
   * Public getter over the base class's binding so code outside this fragment can reach the views.
   */
  val viewBinding get() = binding

  override fun setupViews() {
    viewBinding.apply {
      containerLayout.listenerKeyboard = this@SettingPasswordContainerFragment
      containerLayout.setOnClickListener { hideKeyboardOfFragment() }

      // Current Pass
      edtCurrentPass.onFocusChangeListener =
          View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
              validateCurrentPassword()
            } else {
              tilCurrentPass.error = null
            }
          }

      // new password
      edtNewPassword.onFocusChangeListener =
          View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
              validateNewPassword()
            } else {
              tilNewPassword.error = null
            }
          }

      // confirm password
      edtConfirmPassword.onFocusChangeListener =
          View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
              validateConfirmPassword()
            } else {
              tilConfirmPassword.error = null
            }
          }

      // Done on the last field hides the keyboard and returns true to consume the action; any
      // other action returns false and keeps its default handling.
      edtConfirmPassword.setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
          EditorInfo.IME_ACTION_DONE -> {
            hideKeyboardOfFragment()
            true
          }
          else -> false
        }
      }

      launchJob(CurrentPasswordFieldBinder(this@SettingPasswordContainerFragment))
      launchJob(NewPasswordFieldBinder(this@SettingPasswordContainerFragment))
      launchJob(ConfirmPasswordFieldBinder(this@SettingPasswordContainerFragment))

      // Only the text_here substring of the description becomes tappable, coloured with
      // colorPrimary and routed to ForgotPasswordClickHandler.
      tvDescription.setClickablePart(
          ContextCompat.getColor(requireContext(), R.color.colorPrimary),
          resources.getString(R.string.text_here),
          ForgotPasswordClickHandler(this@SettingPasswordContainerFragment))
    }
  }

  override fun observeData() {
    viewModel.run {
      // The emitted value is ignored; any emission shows the set-up success dialog.
      logoutResult.observe(
          this@SettingPasswordContainerFragment,
          NotifyObserver { _ ->
            showAlertDialog(
                resources.getString(R.string.text_set_up),
                resources.getString(R.string.text_content_setting_password_success),
                ForgotPasswordCallback(this@SettingPasswordContainerFragment))
          })

      apiErrors.observe(
          this@SettingPasswordContainerFragment,
          NotifyObserver { setErrorResponse(it) })
    }
  }

  override fun loadData() {
    launchJob {
      val viewClick = viewBinding.btnSubmit.getViewClick()
      // throttleFirst lets the first click in each 1000 ms window through and drops the rest, e.g.
      // clicks at 0, 400 and 1200 ms submit twice. observeOn moves handling to the main thread
      // because the handler reads the EditTexts.
      Observable.create(ClickSubscriber(viewClick, PasswordSubmitListener(this), 0))
          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            // Validation is repeated here instead of trusting the per-field error labels, since a
            // field the user never focused was never checked.
            if (isFormValid()) {
              viewModel.logout(
                  ChangePassWordBody(
                      viewBinding.edtCurrentPass.text.toString(),
                      viewBinding.edtNewPassword.text.toString(),
                      viewBinding.edtConfirmPassword.text.toString()))
            }
          }
    }
  }

  fun isFormValid(): Boolean {
      return validateAll(
          viewBinding.edtCurrentPass.text.toString(),
          viewBinding.edtNewPassword.text.toString(),
          viewBinding.edtConfirmPassword.text.toString())
    }

  // Every validator runs, even after one has already failed
  private fun validateAll(current: String, new: String, confirm: String): Boolean {
    // Each InputValidator call returns a message, and an empty message means the input passed.
    // These results are not written to the layouts.
    val currentValid = InputValidator.validatePassword(requireContext(), current).isEmpty()

    // The current password is passed along so the new-password rule can compare the two.
    val newValid = InputValidator.validateNewPassword(requireContext(), new, current).isEmpty()
    val matchValid = InputValidator.validatePasswordMatch(requireContext(), confirm, new).isEmpty()

    return currentValid
      .and(newValid)
      .and(matchValid)
  }

  private fun setErrorResponse(apiError: Throwable) {
    showApiError(apiError)
  }

  fun validateConfirmPassword() {
    viewBinding.apply {
      // An empty field is skipped, so its existing error stays as it was. A match sets the error
      // to an empty string rather than null.
      if (edtConfirmPassword.length() > 0) {
        tilConfirmPassword.error =
            if (edtConfirmPassword.text.toString() != edtNewPassword.text.toString()) {
              requireContext().getString(R.string.msg_error_password_do_not_match)
            } else {
              ""
            }
      }
    }
  }

  fun validateCurrentPassword() {
    viewBinding.apply {
      if (edtCurrentPass.length() > 0) {
        // The validator's message is shown directly, which is empty when the password passes.
        tilCurrentPass.error =
            InputValidator.validatePassword(requireContext(), edtCurrentPass.text.toString())
      }
    }
  }

  fun validateNewPassword() {
    viewBinding.apply {
      if (edtNewPassword.length() > 0) {
        tilNewPassword.error =
            InputValidator.validateNewPassword(
                requireContext(),
                edtNewPassword.text.toString(),
                edtCurrentPass.text.toString())
      }
    }
  }

  override fun onResume() {
    super.onResume()
    viewBinding.apply {
      tvDescription.enableView()
    }
  }

  override fun createBinding(inflater: LayoutInflater): FragmentSettingPasswordContainerBinding {
    // Inflated without a parent; the base fragment is given the resulting binding.
    return FragmentSettingPasswordContainerBinding.inflate(inflater)
  }

  fun provideViewModel(): BaseViewModel {
    return viewModel
  }

  /**
   * Pairs with showLoading2: only the focused field is re-checked, and unfocused fields keep
   * whatever error they already had.
   */
  override fun hideLoading2() {
    viewBinding.apply {
      if (edtCurrentPass.hasFocus()) {
        validateCurrentPassword()
      }
      if (edtNewPassword.hasFocus()) {
        validateNewPassword()
      }

      if (edtConfirmPassword.hasFocus()) {
        validateConfirmPassword()
      }
    }
  }

  override fun showLoading2() {
    viewBinding.apply {
      if (edtCurrentPass.hasFocus()) tilCurrentPass.error = null
      if (edtNewPassword.hasFocus()) tilNewPassword.error = null
      if (edtConfirmPassword.hasFocus()) tilConfirmPassword.error = null
    }
  }
}
