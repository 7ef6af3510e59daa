/*
 * Collects a new phone number, checks it as the user types, and on a throttled submit asks for
 * confirmation before launching the phone change request through the activity-scoped
 * SettingAccountVM. The text in edtPhoneNumberNew is the shared state: the keystroke stream, the
 * error display, the validity check and the request all read it directly. The change request is
 * built from the model held in changePhoneResult. When the view model reports a mail result, the
 * flow moves to SMS code confirmation, the timer restarts and the key is saved. API errors are
 * shown on screen.
 */
package app.phone.confirm

import android.view.LayoutInflater
import app.dialog.ConfirmDialogFragment
import app.extensions.formatPhoneNumber
import app.format.ClickSubscriber
import app.format.ClickThrottle
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.sms2.BaseSmsFragment
import app.ui.binding.CompactFormLayoutBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import profile.UpdateKanaNameFlowRequest
import java.util.concurrent.TimeUnit
import ui.contract.ToolbarCallbacks

/**
 * 新しい電話番号の入力および検証を担当するフラグメント。
 *
 * ユーザーが新しい電話番号を入力し、その形式を検証してから次のステップに進むことを可能にします。
 * 電話番号変更フローに使用されます。
 */
class InputPhoneNumberFragment : BaseSmsFragment<CompactFormLayoutBinding, SettingAccountVM>(), ToolbarCallbacks {

    companion object {
        // Reached by this screen's flow helpers (ButtonStateUpdater, PhoneInputErrorSetter,
        // PhoneNumberInputFlow).
        fun getBinding(fragment: InputPhoneNumberFragment): CompactFormLayoutBinding = fragment.viewBinding
        /**
         * Exposes the private validity check so that helpers outside the class can use the same
         * rule as the submit button.
         */
        fun isPhoneNumberValid(fragment: InputPhoneNumberFragment): Boolean = fragment.isPhoneNumberValid()
    }

    /**
     * アカウント設定関連の処理を管理するViewModel。
     * アクティビティのViewModelStoreからインスタンスを遅延初期化します。
     */
    override val viewModel: SettingAccountVM by activityViewModel()

    /**
     * Public alias for the base class binding, which lets the companion getters and the flow
     * helpers reach the views.
     */
    val viewBinding get() = binding

    /**
     * キーボードリスナーを `fieldContainer` に設定し、`PhoneNumberInputFlow` ジョブと
     * 入力テキストの監視ジョブを開始します。
     * @see PhoneNumberInputFlow
     */
    override fun setupViews() {
        viewBinding.fieldContainer.listenerKeyboard = this
        launchJob(PhoneNumberInputFlow(this))
        // Each text change is pushed into the subject, mapped to an error by FieldErrorMapper, and
        // the result is handed to ButtonStateUpdater, so the button state follows every keystroke.
        launchJob {
            val et = PublishSubject.create<String>()
            viewBinding.edtPhoneNumberNew.addTextChangedListener(TextChangeWatcher(et))

            val transform = FieldErrorMapper(this@InputPhoneNumberFragment)
            val updater = ButtonStateUpdater(this@InputPhoneNumberFragment)

            et.map(transform).subscribeBy(onNext = updater)
        }
        viewBinding.edtPhoneNumberNew.requestFocus()
    }

    /**
     * ViewModel からの `mailResult` および `apiErrors` をサブスクライブするようにオブザーバーを設定します。
     *
     * `mailResult` を受信すると、フローを進めるために ViewModel にナビゲーションイベントをポストし、
     * タイマーを開始してキーを保存します。
     * API エラーを受信した場合は、API エラー表示関数を呼び出して失敗を伝えます。
     */
    override fun observeData() {
        // The same mail result performs three steps in order: it posts the CONFIRM_CODE_SMS step,
        // restarts the timer from 0L, and stores the key string.
        viewModel.mailResult.observe(
            this,
            NotifyObserver {
                // 新しいステップに進むためのナビゲーションイベントを送信
                viewModel.postChangePhoneNav(PhoneChangeStep.CONFIRM_CODE_SMS)
                viewModel.startEmailTimer(0L)
                viewModel.saveKey("KEY_PHONE_NUMBER_SETTING")
            })

        viewModel.apiErrors.observe(
            this,
            NotifyObserver {
                showApiError(it)
            })
    }

    /**
     * スロットル付きの「送信」ボタンのクリックリスナーを設定します。
     *
     * クリックされ、電話番号が有効な場合、ユーザーに確認ダイアログを表示します。ユーザーが確定すると、
     * 新しい電話番号をモデルに設定し、変更リクエストを ViewModel のソースに追加します。
     */
    override fun loadData() {
        launchJob {
            // The network-unavailable callback calls refresh() instead of emitting a click.
            val viewClick = viewBinding.btnSubmit.getViewClick()
            val sources = ClickSubscriber(
                viewClick,
                object : ClickThrottle.NetworkUnavailableListener {
                    override fun onNetworkUnavailable() {
                        refresh()
                    }
                },
                0,
            )
            // ボタンクリックを1000msでスロットルし、メインスレッドで処理する
            Observable.create(sources)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Validity is checked again from the current text at click time, so a click
                    // with an invalid number passes the throttle but shows no dialog.
                    if (isPhoneNumberValid()) {
                        // The dialog shows the formatted number, while the request below sends the
                        // unformatted text.
                        showConfirmDialog(
                            viewBinding.edtPhoneNumberNew.text.toString().formatPhoneNumber(),
                            getString(R.string.text_send_sms_to_phone_number),
                            object : ConfirmDialogFragment.ConfirmListener {
                                override fun onPositive() {
                                    // If changePhoneResult holds no value, confirming does nothing
                                    // and no request is launched.
                                    viewModel.changePhoneResult.value?.let { model ->

                                        model.apply {
                                            // Writes the raw input into the shared model before
                                            // the request is created, so later steps reading
                                            // changePhoneResult see the new number.
                                            newPhoneNumber =
                                                viewBinding.edtPhoneNumberNew.text.toString()
                                        }

                                        // Sends the old number from the model, the new number from
                                        // the field, and the model's updatePhoneCode. The request
                                        // runs as a view model job.
                                        viewModel.launchJob(
                                            UpdateKanaNameFlowRequest(
                                                viewModel,
                                                model.phoneNumber.toString(),
                                                viewBinding.edtPhoneNumberNew.text.toString(),
                                                model.updatePhoneCode.toString(),
                                            )
                                        )
                                    }
                                }

                                // Cancelling the dialog leaves the model and the input unchanged.
                                override fun onNegative() {

                                }
                            },
                        )
                    }
                }
        }
    }

    /**
     * フォーカスに基づいて入力フィールドのエラーをクリアします。
     *
     * 入力フィールドが現在フォーカスされている場合のみエラーが削除されます。
     */
    override fun showLoading2() {
        // Only clears the error while the field has focus, so an error shown after focus moves
        // elsewhere stays visible.
        if (viewBinding.edtPhoneNumberNew.hasFocus()) {
            viewBinding.tilPhone.error = null
        }
    }

    /**
     * 入力フィールドにフォーカスがあり、入力がある場合に有効性を確認し、表示するエラーメッセージを決定します。
     *
     * 電話番号が有効な場合、エラーをクリアします。そうでない場合は適切なメッセージを表示します。
     */
    override fun hideLoading2() {
        if (viewBinding.edtPhoneNumberNew.hasFocus()) {
            when {
                // An empty field is skipped, so an existing error is left as it is rather than
                // replaced by an empty-input message.
                viewBinding.edtPhoneNumberNew.length() > 0 -> {
                    val message =
                        InputValidator.validatePhoneNumber(
                            requireContext(),
                            viewBinding.edtPhoneNumberNew.text.toString(),
                        )
                    // The validator returns an empty message for a valid number, and that is
                    // turned into null to remove the error.
                    viewBinding.tilPhone.error = if (message.isEmpty()) null else message
                }
            }
        }
    }

    /**
     * 入力された電話番号の有効性をチェックします。
     *
     * @return 電話番号が有効な場合は `true`、それ以外の場合は `false`。
     */
    private fun isPhoneNumberValid(): Boolean =
        InputValidator.validatePhoneNumber(
            requireContext(),
            viewBinding.edtPhoneNumberNew.text.toString(),
        ).isEmpty()

    /**
     * Inflates the layout whose fields all methods above use.
     */
    override fun createBinding(inflater: LayoutInflater) =
        CompactFormLayoutBinding.inflate(inflater)
}
