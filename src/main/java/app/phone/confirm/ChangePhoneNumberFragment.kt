/*
 * Lets the user enter a new phone number. setupViews wires the input listeners and pre-fills the
 * field, observeData reacts to view-model results, and loadData handles the submit button. Each
 * keystroke goes through a PublishSubject mapped by PhoneNumberErrorMapper into
 * ButtonSelectionUpdater. isInputValid enables the action button only when the validator returns
 * "" and the number differs from the account's number. When addressResult fires, a pending SMS
 * confirmation is resumed if the saved number matches the input; otherwise the user is asked to
 * confirm sending an SMS.
 */
package app.phone.confirm

import android.view.LayoutInflater
import app.changephone.EditorActionHandler2
import app.config.AppSettings
import app.extensions.formatPhoneNumber
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.listeners.SwitchClickListener
import app.listeners.SwitchFocusListener
import app.observe.subscribeObservable
import app.observe.subscribeSingle
import app.sms2.BaseSmsFragment
import app.ui.binding.FormFieldBinding
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import java.util.concurrent.TimeUnit
import ui.contract.ToolbarCallbacks

class ChangePhoneNumberFragment :
    BaseSmsFragment<FormFieldBinding, SettingAccountVM>(),
    ToolbarCallbacks {

  override val viewModel: SettingAccountVM by activityViewModel()

  /**
   * Throws NullPointerException whenever the base binding is null, so use it only while the
   * binding is set.
   */
  val viewBinding: FormFieldBinding
    get() = binding!!

  override fun createBinding(inflater: LayoutInflater): FormFieldBinding {
    return FormFieldBinding.inflate(inflater, null, false)
  }

  override fun setupViews() {
    with(viewBinding) {
      fieldContainer.listenerKeyboard = this@ChangePhoneNumberFragment
      fieldContainer.setOnClickListener(SwitchClickListener(this@ChangePhoneNumberFragment, 10))
      inputField.onFocusChangeListener = SwitchFocusListener(this@ChangePhoneNumberFragment, 5)
      inputField.setOnEditorActionListener(EditorActionHandler2(this@ChangePhoneNumberFragment, 5))
      launchJob {
        val editText = viewBinding.inputField
        // Emits the typed text on every change
        val triggers = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(triggers))
        val socketRepositoryImpl = PhoneNumberErrorMapper(this@ChangePhoneNumberFragment)
        // Each text change is mapped through PhoneNumberErrorMapper, and every result is delivered
        // to ButtonSelectionUpdater.
        val combinedInput = triggers.map(socketRepositoryImpl)
        combinedInput.subscribeObservable(
          onNext = ButtonSelectionUpdater(this@ChangePhoneNumberFragment),
        )
      }
      // Shows the stored emailInput only when it is non-null, differs from the account number and
      // equals AppSettings.phone. Otherwise it shows the account number, and only in that branch
      // is the button state recomputed.
      viewModel.userLiveData.value?.phoneNumber?.let {
        if (viewModel.emailInput.value != null &&
          viewModel.emailInput.value != it &&
          viewModel.emailInput.value == AppSettings.phone
        ) {
          viewBinding.inputField.setText(viewModel.emailInput.value.toString())
        } else {
          viewBinding.inputField.setText(it)
          actionButton.setButtonSelected(isInputValid())
        }
      }
    }
  }

  // region OBSERVE DATA
  override fun observeData() {
    with(viewModel) {
      preVerifyResult.observe(
        this@ChangePhoneNumberFragment,
        NotifyObserver {
          postChangePhoneNav(PhoneChangeStep.INPUT_NEW_PHONE_NUMBER)
        },
      )
      userLiveData.observe(
        this@ChangePhoneNumberFragment,
        NotifyObserver {
          val initialValue: String? = it?.phoneNumber
          // Repeats the pre-fill rule each time the user changes. A null user or phone number
          // falls to the else branch and clears the field.
          if (viewModel.emailInput.value != null &&
            viewModel.emailInput.value != initialValue &&
            viewModel.emailInput.value == AppSettings.phone
          ) {
            viewBinding.inputField.setText(viewModel.emailInput.value.toString())
          } else {
            viewBinding.inputField.setText(initialValue.orEmpty())
            viewBinding.actionButton.setButtonSelected(isInputValid())
          }
        },
      )
      addressResult.observe(
        this@ChangePhoneNumberFragment,
        NotifyObserver {
          val phoneNumberSetting = viewModel.timerCountdownRepository.getPhoneNumber()
          // True only when the number saved in timerCountdownRepository equals the current input
          // text.
          val key = phoneNumberSetting == viewBinding.inputField.text.toString()
          val cacheTime = viewModel.timerCountdownRepository.getElapsedTime("KEY_PHONE_NUMBER_SETTING")
          // A matching number with a non-null elapsed time skips the dialog. It fetches user info,
          // stores its phone as pendingKey, goes to CONFIRM_CODE_SMS and restarts the timer from
          // cacheTime, and errors go to showApiError.
          if (key && cacheTime != null) {
            viewModel.addDisposable {
              viewModel.observeUserInfo().subscribeSingle(
                onError = {
                  showApiError(it)
                },
                onSuccess = {
                  viewModel.pendingKey = it.data?.phone
                  viewModel.postChangePhoneNav(PhoneChangeStep.CONFIRM_CODE_SMS)
                  viewModel.startEmailTimer(cacheTime)
                },
              )
            }
          } else {
            // The dialog shows the formatted number, but SmsSendAction receives this raw text.
            val rawPhone = viewBinding.inputField.text.toString()
            showOptionsDialog(
              viewBinding.inputField.text.toString().formatPhoneNumber(),
              getString(R.string.text_send_sms_to_phone_number),
              getString(R.string.button_send),
              getString(R.string.button_cancel),
              SmsSendAction(rawPhone, viewModel, this@ChangePhoneNumberFragment),
            )
          }
        },
      )

      apiErrors.observe(
        this@ChangePhoneNumberFragment,
        NotifyObserver {
          showApiError(it)
        },
      )
    }
  }

  // endRegion
  override fun loadData() {
    launchJob {
      // With throttleFirst, the first click in each 1000 ms window passes. For example, clicks at
      // 0, 400 and 1200 ms deliver only those at 0 and 1200.
      val buttonEvents = viewBinding.actionButton.viewClick
      val onClick = ResendCodeCallback(this@ChangePhoneNumberFragment)
      // Clicks on the submit button, at most one per second
      Observable.create(ClickSubscriber(buttonEvents, onClick, 0))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PhoneNumberSubmitClick(this@ChangePhoneNumberFragment))
    }
  }

  fun showValidationError() {
    with(viewBinding) {
      // Runs validation only for non-empty input, so an empty field keeps any error already set.
      if (MiscUtils.getTextLength(inputField) > 0) {
        val phoneNumber = inputField.text.toString()
        val error = InputValidator.validatePhoneNumber(requireContext(), phoneNumber)
        inputLayout.error = error
      }
    }
  }

  fun isInputValid(): Boolean =
    with(viewBinding) {
      val phoneNumber = inputField.text.toString()
      // Writes isSmsRequested on the view model as a side effect of every call. Re-entering the
      // current account number therefore sets it to true and returns false.
      viewModel.isSmsRequested = phoneNumber == viewModel.userLiveData.value?.phoneNumber
      val error = InputValidator.validatePhoneNumber(requireContext(), phoneNumber)
      error == "" && !viewModel.isSmsRequested
    }

  override fun showLoading2() {
    // Hides the validation error during loading, but only while the field has focus.
    if (viewBinding.inputField.hasFocus()) {
      viewBinding.inputLayout.error = null
    }
  }

  override fun hideLoading2() {
    // Runs validation again once loading ends, if the field still has focus.
    if (viewBinding.inputField.hasFocus()) {
      showValidationError()
    }
  }
}
