/*
 * Handles login for a customer who already holds a card, who types a card number and a CVV. A
 * submit tap goes through a throttled Rx stream to viewModel.confirmCvv. The confirmCvvResult
 * observer decrypts the returned card info with the AES key from AppSettings.keyAndSalt and
 * compares its CVV with the typed one. On a match the retry counter resets and the product code
 * picks the navigation target. On a mismatch AppSettings.retryCount grows, and onStop hands it to
 * userRepository. Field errors are refreshed on focus loss, on the IME action and on submit taps.
 */
package app.selsarel

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import app.sms2.BaseSmsFragment
import app.models.card.ProductCode
import app.config.AppSettings
import ui.contract.ToolbarCallbacks
import app.crypto.CryptoConstants
import databinding.AlreadyCardBinding
import app.dialog.DialogLauncher
import app.extensions.setViewInvisible
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.ViewClickSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.velmero.R
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.local.toCardInfo
import navigation.AuthNavigator
import app.navigation.CardNavigationService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Màn hình đăng nhập khách hàng đã sở hữu thẻ.
 */
class SelsaRelFragment : BaseSmsFragment<AlreadyCardBinding, CardLinkViewModel>(), ToolbarCallbacks {
  /**
   * Đối tượng chứa các phương thức chức năng liên quan đến thẻ.
   */
  private val cardOperationLazy =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AuthNavigator>() }

  /**
   * Resolved from Koin on first access; the synchronized lazy lets only one thread create it.
   */
  private val cardOperation by cardOperationLazy

  /**
   * Trình quản lý điều hướng thẻ.
   */
  private val cardNavigationLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<CardNavigationService>()
  }

  private val cardNavigation by cardNavigationLazy

  /**
   * Giá trị khởi tạo.
   */
  companion object {
    /**
     * Passed to postErrorResult in onResume, together with a null error.
     */
    const val INITIAL_VALUE = 0
  }

  /**
   * Khởi tạo viewmodel cho màn.
   */
  override val viewModel: CardLinkViewModel by viewModel()

  /**
   * Exposes the base class binding under the concrete type, so each member below reaches views
   * through this getter.
   */
  val viewBinding: AlreadyCardBinding
    get() = binding

  override fun createBinding(inflater: LayoutInflater): AlreadyCardBinding {
    return AlreadyCardBinding.inflate(inflater)
  }

  /**
   * Each validator returns an empty string for valid input, so this is true only when both the
   * card number and the CVV pass.
   */
  private fun isFormValid(): Boolean {
    return (
        InputValidator.validateUno(
          requireContext(),
          viewBinding.edtEnterUno.text.toString()
        ) == "" &&
            InputValidator.validateCvvCode(
              requireContext(),
              viewBinding.edtCvvCode.text.toString()
            ) == ""
        )
  }

  override fun setupViews() {
    viewBinding.keyboardLayout.listenerKeyboard = this

    // With no arguments the safe call yields null, which is not true, so the step row stays
    // visible.
    if (arguments?.getBoolean("extra-login-at-step-three") == true) {
      viewBinding.rlStep.setViewInvisible(true)
      viewBinding.tvStep3.isSelected = true
    }
    // Clearing focus fires the focus listeners below, so a tap outside the fields also validates
    // whichever field was focused.
    viewBinding.keyboardLayout.setOnClickListener {
      viewBinding.edtEnterUno.clearFocus()
      viewBinding.edtCvvCode.clearFocus()
    }
    viewBinding.edtEnterUno.onFocusChangeListener =
      View.OnFocusChangeListener { _, s -> if (!s) validateUno() }
    viewBinding.edtCvvCode.onFocusChangeListener =
      View.OnFocusChangeListener { _, s -> if (!s) validateCvv() }
    // IME_NULL covers the hardware Enter key. Returning true consumes the event; other actions
    // return false and keep their default handling.
    viewBinding.edtCvvCode.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
        validateCvv()
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }
    // throttleFirst passes the first tap and drops the rest for 1000 ms. For example, taps at 0,
    // 400 and 1200 ms let through 0 and 1200. This stream only shows field errors; the submit
    // request is sent from loadData.
    launchJob {
      Observable.create(ViewClickSubscriber(viewBinding.btnSubmit.viewClick))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          validateUno()
          validateCvv()
        }
    }
  }

  /**
   * Giải mã AES/CBC chuỗi Base64 và bỏ các byte 0 ở cuối.
   */
  private fun decrypt(aesKey: ByteArray, cipherText: String): String {
    // The key bytes are used as a raw AES key, and the IV comes from CryptoConstants.iv. doFinal
    // strips the PKCS5 padding and throws if the key or the data do not match; nothing here
    // catches that.
    val secretKey = SecretKeySpec(aesKey, "AES")
    val ivSpec = IvParameterSpec(CryptoConstants.iv)
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
    val plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
    var length = plain.size
    // Zero bytes are trimmed after unpadding. For example, 8 plain bytes ending in three zeros
    // give a 5-byte string. An all-zero result gives an empty string.
    while (length != 0 && plain[length - 1] == 0.toByte()) {
      length--
    }
    return String(plain, 0, length, StandardCharsets.UTF_8)
  }

  override fun observeData() {
    with(viewModel) {
      confirmCvvResult.observe(this@SelsaRelFragment) {
        /**
         * Lấy chìa khóa và salt.
         */
        val keyAndSalt = AppSettings.keyAndSalt
        // infoUno stays null when there is no key or the encrypted text is null or empty. In that
        // case only userName below is stored and no dialog or navigation follows.
        var infoUno: CardInfoModel? = null
        val aesKey = keyAndSalt?.first
        if (aesKey != null && !it.infoUno?.encrypted.isNullOrEmpty()) {
          val cUIcardInfo = it.infoUno?.encrypted ?: ""
          val deciphertext = decrypt(aesKey, cUIcardInfo)
          infoUno = toCardInfo(deciphertext)
        }
        // Saved on every result, whether or not the CVV matches.
        AppSettings.userName = viewBinding.edtEnterUno.text.toString()
        if (infoUno != null) {
          // Passing false as ignoreCase makes this a case-sensitive comparison with the typed CVV.
          if (infoUno.cvvCode.equals(viewBinding.edtCvvCode.text.toString(), false)) {
            AppSettings.retryCount = 0
            // A null card type becomes an empty string, which matches neither branch, so a CVV
            // match then does nothing beyond resetting the counter.
            val productCode = viewModel.confirmCvvResult.value?.cardType ?: ""
            val designCode = it.designCode ?: ""

            if (productCode == ProductCode.REAL.value || productCode == ProductCode.REAL_PLUS.value) {
              var cardInfo: CardInfoModel? = null
              // Reads the key again and decrypts the same encrypted text. The resulting
              // CardInfoModel is what reaches the next screen.
              val cardAesKey = AppSettings.keyAndSalt?.first
              if (cardAesKey != null) {
                val cUIcardInfo = it.infoUno?.encrypted ?: ""
                val deciphertext =
                  decrypt(
                    cardAesKey,
                    cUIcardInfo
                  )
                cardInfo = toCardInfo(deciphertext)
              }
              if (cardInfo != null) {
                // The design code and card type travel as strings, and the decrypted info travels
                // as a Parcelable under extra-card-info.
                val extraMap = Bundle()
                extraMap.putString("extra-card-design-code", designCode)
                extraMap.putString("extra-card-type", it.cardType)
                extraMap.putParcelable("extra-card-info", cardInfo)

                /**
                 * Điều hướng với thông tin thẻ đã giải mã.
                 */
                activity?.let { it1 -> cardNavigation.launch(it1, extraMap) }
              }
            } else if (productCode == ProductCode.LINK_PLUS.value ||
              productCode == ProductCode.LINK.value
            ) {
              /**
               * Điều hướng cho thẻ liên kết và thẻ liên kết plus.
               */
              activity?.let {
                val params = Bundle()
                // Here the whole confirmCvvResult value is passed under extra-card-info, not the
                // decrypted model.
                params.putParcelable("extra-card-info", viewModel.confirmCvvResult.value)
                cardOperation.navigateToAuthLink(it, params)
              }
            }
          } else {
            // Mismatch path: onBack runs first when permission is missing. Then the counter rises,
            // and it reaches the limit on the fifth failure. For example, a count of 4 becomes 5
            // and triggers dismiss.
            if (!viewModel.userRepository.hasPermission()) {
              viewModel.userRepository.onBack()
            }
            AppSettings.retryCount += 1
            if (AppSettings.retryCount >= 5) {
              viewModel.userRepository.dismiss()
            }
            // isReady picks the dialog: the input-limit alert when it is true, otherwise the
            // card-activation message with a confirm button.
            if (viewModel.userRepository.isReady()) {
              val contentMessage = resources.getString(R.string.text_limit_input_uno_and_cvv)
              showAlertDialog(
                "",
                contentMessage,
                NoOpCallbackD()
              )
            } else {
              showMessageDialog(
                getString(R.string.text_active_real_card_title_dialog),
                getString(R.string.text_active_real_card_message_dialog),
                getString(R.string.button_confirmation),
                NoOpCallbackA()
              )
            }
          }
        }
      }
      // An API error shows the same input-limit alert when isReady is true; otherwise the error
      // goes to the generic showApiError.
      apiErrors.observe(this@SelsaRelFragment) {
        if (viewModel.userRepository.isReady()) {
          val contentMessage = resources.getString(R.string.text_limit_input_uno_and_cvv)
          showAlertDialog(
            "",
            contentMessage,
            NoOpCallbackC()
          )
        } else {
          showApiError(it)
        }
      }
    }
  }

  override fun loadData() {
    /**
     * Đăng ký sự kiện bấm nút gửi và các biểu tượng thông tin.
     */
    launchJob {
      // A second throttled stream on the submit button. It sends the raw field texts to confirmCvv
      // without checking isFormValid.
      Observable.create(ClickSubscriber(viewBinding.btnSubmit.viewClick, ReloadCallback(this), 0))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          viewModel.confirmCvv(
            viewBinding.edtEnterUno.text.toString(),
            viewBinding.edtCvvCode.text.toString()
          )
        }
    }

    launchJob {
      // Tapping an information header moves focus into the matching field.
      Observable.create(ViewClickSubscriber(viewBinding.viewUnoHeaderInformation))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { viewBinding.edtEnterUno.requestFocus() }
    }

    launchJob {
      Observable.create(ViewClickSubscriber(viewBinding.viewInformationHeaderPassword))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { viewBinding.edtCvvCode.requestFocus() }
    }
  }

  /**
   * Hiển thị thông báo lỗi nếu CVV trống hoặc ít hơn 3 kí tự.
   */
  fun validateCvv() {
    // An empty field leaves any earlier error unchanged. For example, "12" gets the
    // less-than-three message, and "123" clears the error with an empty string.
    val textLengh = viewBinding.edtCvvCode.text.toString().length
    if (textLengh > 0) {
      val strCvv = viewBinding.edtCvvCode.text.toString()
      val context = requireContext()
      viewBinding.tilCvv.error =
        if (strCvv.isEmpty()) {
          context.getString(R.string.msg_error_request_must_input)
        } else if (strCvv.length < 3) {
          context.getString(R.string.msg_error_less_than_three_number)
        } else {
          ""
        }
    }
  }

  /**
   * Hiển thị thông báo lỗi nếu UNO không hợp lệ.
   */
  fun validateUno() {
    // An empty field keeps its previous error. Otherwise the validator's message, or an empty
    // string, replaces it.
    val textLengh = viewBinding.edtEnterUno.text.toString().length
    if (textLengh > 0) {
      val strUno = viewBinding.edtEnterUno.text.toString()
      val errorValue = InputValidator.validateUno(requireContext(), strUno)
      viewBinding.tilUno.error = errorValue
    }
  }

  /**
   * Clears the error only on the field that has focus, so the other field keeps its message while
   * loading.
   */
  override fun showLoading2() {
    if (viewBinding.edtEnterUno.hasFocus()) {
      viewBinding.tilUno.error = null
    }
    if (viewBinding.edtCvvCode.hasFocus()) {
      viewBinding.tilCvv.error = null
    }
  }

  /**
   * After loading, re-validates the focused field if it holds text.
   */
  override fun hideLoading2() {
    if (viewBinding.edtEnterUno.hasFocus()) {
      if (viewBinding.edtEnterUno.text.toString().length > 0) {
        validateUno()
      }
    }
    if (viewBinding.edtCvvCode.hasFocus()) {
      if (viewBinding.edtCvvCode.text.toString().length > 0) {
        validateCvv()
      }
    }
  }

  override fun onStop() {
    super.onStop()
    // Hands the current failure count to the repository each time the screen stops.
    viewModel.userRepository.setStatus(AppSettings.retryCount)
  }

  override fun onResume() {
    super.onResume()
    // Resets the view model's error state to INITIAL_VALUE with no error whenever the screen
    // returns to the foreground.
    viewModel.postErrorResult(INITIAL_VALUE, null)
  }
}
