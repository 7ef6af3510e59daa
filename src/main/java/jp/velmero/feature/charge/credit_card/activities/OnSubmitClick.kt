/*
 * Submit flow for the card registration screen. The form is checked first, and the server call
 * runs as a job owned by the activity. A 403 answer leads to the lock alert, and other errors go
 * to the activity's handler. On success, a confirmation dialog opens, and only its positive button
 * returns the card to the caller.
 */
package jp.velmero.feature.charge.credit_card.activities

import android.view.View
import app.crypto.CardEncryptor
import app.dialog.DialogLauncher
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import app.observe.subscribeSingle

/**
 * Submit handler: checks the form, has the server validate the encrypted card, then asks for
 * confirmation before handing the card to the caller.
 */
class OnSubmitClick(private val activity: RegisterCreditCardActivity) : (View) -> Unit {

  override fun invoke(view: View) {
      // An invalid form does nothing here, so no request is sent.
      if (activity.isFormValid()) {
        activity.addJob {
          val viewModel = activity.viewModel
          val viewBinding = activity.viewBinding
          // The expiry loses its slash before encryption, the same way ConfirmCardResultCallback
          // formats it.
          val encryptData =
            CardEncryptor.encryptCreditCard(
                viewBinding.edtCardNumber.text.toString(),
                viewBinding.tvExpireDate.text.toString().replace("/", ""),
                viewBinding.edtCvvCode.text.toString(),
                viewBinding.edtHolder.text.toString(),
            )
          // The loading LiveData follows the request. In subscribeSingle the first lambda handles
          // the error and the second handles success.
          viewModel.chargeRepository.checkCreditCardInvalid(encryptData)
            .bindLiveData(viewModel.loading)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .subscribeSingle(
              { error ->
                val state = error
                // 403: the card charge is locked, return that to the caller
                if (state is RetrofitException && state.getCode() == 403) {
                  // The server's field message may be null, and an empty text is shown then.
                  val errorMessage = state.getFieldMessage()
                  val callback = LockChargeResultCallback(activity)
                  activity.showAlertDialog("", errorMessage.orEmpty(), callback)
                } else {
                  // Any other error, including a RetrofitException with a code other than 403,
                  // goes to the activity's general handler.
                  activity.handleApiError(state)
                }
              },
              {
                // The card is not returned yet. ConfirmCardResultCallback reads the fields again
                // when the user confirms.
                val title = activity.resources.getString(R.string.text_title_is_it_your_name)
                val message = activity.resources.getString(R.string.text_msg_register_your_card)
                DialogLauncher.show(
                    activity,
                    title,
                    message,
                    activity.getString(R.string.button_confirmation),
                    activity.getString(R.string.button_cancel),
                    ConfirmCardResultCallback(activity),
                  )
              },
            )
        }
      }
  }
}
