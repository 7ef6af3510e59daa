/*
 * Handles a click on the submit button of PhoneConfirmCodeFragment. It acts only when that button
 * is selected, and then shows a send and cancel dialog with the formatted value of the view
 * model's emailInput. On confirmation it starts the SMS retriever with pendingKey and requests
 * user info. On success it restarts the timer and saves the same key string that the input screen
 * stores, and on failure it shows the API error.
 */
package app.phone.confirm

import android.view.View
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.R

/**
 * 「SMS 送信」ボタンのクリックを処理します。
 *
 * ボタンがアクティブな場合に確認ダイアログを表示し、
 * ユーザーの操作に基づいて SMS の送信と結果処理を実装します。
 */
class SendSmsClickHandler(
    private val owner: PhoneConfirmCodeFragment,
) : (View) -> Unit {

    /**
     * 「SMS 送信」ボタンのクリックを処理します。
     *
     * ボタンがアクティブな場合に確認ダイアログを表示し、
     * ダイアログに対するユーザーの操作に基づいて
     * SMS の送信と結果の処理を実装します。
     *
     * @param v クリックされたビュー。
     */
    override fun invoke(v: View) {
        // The selected state serves as the enabled flag, so clicks on an unselected button are
        // ignored.
        if (owner.viewBinding.btnSubmit.isSelected) {
            val phoneEmail = owner.viewModel.emailInput.value
            // When emailInput is empty, the dialog receives a null detail.
            val emailDetail = phoneEmail?.formatPhoneNumber()

            owner.apply {
                DialogLauncher.show(
                    this,
                    emailDetail,
                    resources.getString(R.string.text_send_sms_to_phone_number),
                    resources.getString(R.string.button_send),
                    resources.getString(R.string.button_cancel),
                    object : ConfirmDialogFragment.ConfirmListener {
                        override fun onPositive() {
                            // If there was no input, confirming does nothing.
                            phoneEmail?.let {
                                // The retriever starts before the user info request is issued.
                                startSmsRetriever(viewModel.pendingKey)
                                launchJob {
                                    viewModel.observeUserInfo().subscribeBy(
                                        onError = { showApiError(it) },
                                        onSuccess = {
                                            viewModel.apply {
                                                startEmailTimer(0L)
                                                saveKey("KEY_PHONE_NUMBER_SETTING")
                                            }
                                        },
                                    )
                                }
                            }
                        }

                        // Cancelling sends nothing and leaves the timer and key as they were.
                        override fun onNegative() {
                            // No-op
                        }
                    },
                )
            }
        }
    }
}
