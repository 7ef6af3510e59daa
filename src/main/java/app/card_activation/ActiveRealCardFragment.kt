/*
 * Runs the screen for activating a physical card, where the user enters a card number (uno), a
 * registration number and a security code. Each field is checked three ways: by debounced text
 * streams, when it loses focus, and in isInputValid before the next button is enabled. Clicks on
 * the next button and the info views are throttled and handed to listener objects. When
 * viewModel.infoConfirmResult delivers a response, the fragment decrypts the card data with the
 * AES key in AppSettings.keyAndSalt and compares the decrypted CVV with the entered one. A match
 * opens a change or activation dialog; a mismatch raises AppSettings.retryCount, which onStop
 * passes to the user repository.
 */
package app.card_activation

import android.util.Base64
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import app.card.ui.CardActivationDialog
import app.card.ui.CardChangeDialog
import app.card.ui.CardTypeAdapter
import app.config.AppSettings
import app.crypto.CryptoConstants
import app.extensions.setViewEnabled
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.models.card.CardStatus
import app.sms2.BaseSmsFragment
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.ActiveRealCardBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.velmero.R
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.local.toCardInfo
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

class ActiveRealCardFragment : BaseSmsFragment<ActiveRealCardBinding, CardActivationViewModel>(), ToolbarCallbacks {

    /**
     * Scoped to the activity, so uno and activationCode survive while this fragment is recreated,
     * and onResume can put them back into the fields.
     */
    override val viewModel: CardActivationViewModel by activityViewModel()

    val viewBinding: ActiveRealCardBinding
        get() = binding

    override fun setupViews() {
        viewBinding.layoutRoot.listenerKeyboard = this
        // Fills the registration number from the stored user before the card status arguments are
        // read.
        setActivationCode()
        // Only DELIVERY_COMPLETE takes a card number from the arguments; other statuses leave the
        // field editable, and an unknown status changes nothing.
        arguments?.let {
            val cardStatus = it.getInt("extra-uno-card-status")
            when (cardStatus) {
                CardStatus.DELIVERY_COMPLETE.value -> {
                    // A missing number becomes an empty string, so the field stays editable rather
                    // than being locked empty.
                    viewModel.uno = it.getString("extra-uno-number") ?: ""
                    if (viewModel.uno.isNotEmpty()) {
                        viewBinding.edtUno.setText(viewModel.uno)
                        viewBinding.edtUno.setViewEnabled(false)
                    }
                }
                CardStatus.ACTIVATION_COMPLETE.value, CardStatus.DISABLE.value -> {
                    viewBinding.edtUno.setViewEnabled(true)
                }
            }
        }
        viewBinding.layoutRoot.setOnClickListener {
            viewBinding.edtUno.clearFocus()
            viewBinding.edtSecurityCode.clearFocus()
        }
        // Returning false lets the keyboard still run its default handling after the button state
        // is updated.
        viewBinding.edtUno.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnNext.isEnabled = isInputValid()
            }
            return@setOnEditorActionListener false
        }
        viewBinding.edtUno.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateUnoNumber()
            }
        }
        viewBinding.edtUno.setOnClickListener {
            viewBinding.btnNext.isEnabled = isInputValid()
        }

        viewBinding.edtSecurityCode.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateCvv()
            }
        }
        viewBinding.edtSecurityCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Clearing focus fires the focus listener below, which runs validateCvv.
                viewBinding.edtSecurityCode.clearFocus()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
        viewBinding.edtSecurityCode.setOnClickListener {
            viewBinding.btnNext.isEnabled = isInputValid()
        }
        // skipInitialValue keeps text set in code before subscription from showing an error at
        // once; the 100 ms debounce validates only after typing pauses, and observeOn brings the
        // result back to the main thread so it can set the error view.
        launchJob {
            viewBinding.edtUno.textChanges()
                .skipInitialValue()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { input -> InputValidator.validateUno(requireContext(), input.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewBinding.tilUno.error = it
                }
        }
        launchJob {
            viewBinding.edtRegisterNumber.textChanges()
                .skipInitialValue()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { InputValidator.validateRegisterNumber(requireContext(), it.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewBinding.tilRegisterNumber.error = it
                }
        }
        launchJob {
            viewBinding.edtSecurityCode.textChanges()
                .skipInitialValue()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { InputValidator.validateCvvCode(requireContext(), it.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewBinding.tilSecurityCode.error = it
                }
        }
    }

    override fun loadData() {
        launchJob {
            // throttleFirst passes the first click and drops any others within 1000 ms, so a
            // double tap submits once.
            Observable.create(ClickSubscriber(viewBinding.btnNext.viewClick, ScreenRetryCallback(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    SubmitClickListener(this).invoke(it)
                }
        }
        launchJob {
            Observable.create(ViewClickSubscriber(viewBinding.viewUnoHeaderInformation))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    UnoInfoClickListener(this).invoke(it)
                }
        }
        launchJob {
            Observable.create(ViewClickSubscriber(viewBinding.viewInformationSecurityCode))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    SecurityCodeInfoClickListener(this).invoke(it)
                }
        }
    }

    override fun observeData() {
        viewModel.infoConfirmResult.observe(viewLifecycleOwner, NotifyObserver<InfoConfirmActivationResponseModel?> { model ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.STARTED || model == null) {
                return@NotifyObserver
            }
            val keyAndSalt = AppSettings.keyAndSalt
            val aesKey = keyAndSalt?.first
            // With no stored key, newInfo is null and the observer returns at the null check below
            // without showing anything.
            val newInfo: CardInfoModel? = if (aesKey != null) {
                val cipherText = model.info?.encrypted ?: ""
                val secretKeySpec = SecretKeySpec(aesKey, "AES")
                val ivParameterSpec = IvParameterSpec(CryptoConstants.IV)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                // The response text is Base64 without line breaks and is decrypted as AES/CBC with
                // PKCS5 padding, using the fixed IV from CryptoConstants.
                val decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
                // Drop trailing zero bytes before decoding the text
                var length = decrypted.size
                // For example, 20 decrypted bytes ending in 3 zero bytes leave length 17, and only
                // those 17 bytes are decoded.
                while (length != 0 && decrypted[length - 1] == 0.toByte()) {
                    length--
                }
                val cardDeCrypto = String(decrypted, 0, length, Charsets.UTF_8)
                // Text that is empty after trimming gives no card info, which ends the handler.
                if (cardDeCrypto.isNotEmpty()) toCardInfo(cardDeCrypto) else null
            } else {
                null
            }
            newInfo ?: return@NotifyObserver
            // The comparison is case-sensitive and uses the decrypted CVV against the text in the
            // security code field.
            if (newInfo.cvvCode.equals(viewBinding.edtSecurityCode.text.toString(), ignoreCase = false)) {
                // A correct code resets the retry counter before any dialog opens.
                AppSettings.retryCount = 0
                if (model.infoOld?.encrypted != null) {
                    // The old card data is decrypted with the same stored key and IV as the new
                    // one; unlike the new data, its text goes to toCardInfo even when empty.
                    val oldKey = AppSettings.keyAndSalt?.first
                    val oldInfo: CardInfoModel? = if (oldKey != null) {
                        val cipherText = model.infoOld?.encrypted ?: ""
                        val secretKeySpec = SecretKeySpec(oldKey, "AES")
                        val ivParameterSpec = IvParameterSpec(CryptoConstants.IV)
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                        val decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
                        // Drop trailing zero bytes before decoding the text
                        var length = decrypted.size
                        while (length != 0 && decrypted[length - 1] == 0.toByte()) {
                            length--
                        }
                        toCardInfo(String(decrypted, 0, length, Charsets.UTF_8))
                    } else {
                        null
                    }
                    if (oldInfo != null) {
                        // The change dialog is shown only while the fragment has a context; each
                        // card's number is formatted from its four groups and its expiry from
                        // month and year.
                        context?.let { context ->
                            CardChangeDialog(
                                context,
                                ActivationCallback(this, viewModel),
                                String.format(getString(R.string.text_format_card_number), oldInfo.fourFirst, oldInfo.fourSecond, oldInfo.fourThird, oldInfo.fourEnd),
                                String.format(getString(R.string.text_format_expire), oldInfo.expireMonth, oldInfo.expireYear),
                                String.format(getString(R.string.text_format_card_number), newInfo.fourFirst, newInfo.fourSecond, newInfo.fourThird, newInfo.fourEnd),
                                String.format(getString(R.string.text_format_expire), newInfo.expireMonth, newInfo.expireYear),
                                model.infoOld?.cardType ?: "",
                                model.infoOld?.cardDesign?.designCode ?: "",
                                model.info?.cardType ?: "",
                                model.info?.cardDesign?.designCode ?: "").show()
                        }
                    }
                } else {
                    // With no old card data, the activation dialog lists card types from the
                    // response.
                    val cardTypeAdapter = CardTypeAdapter(requireContext())
                    // Each currentInfo entry is inserted at its own index, so the adapter keeps
                    // the response order.
                    model.currentInfo?.forEachIndexed { index, cardActivationInfoResponseModel ->
                        cardTypeAdapter.dataList.add(index, cardActivationInfoResponseModel)
                        cardTypeAdapter.notifyItemInserted(index)
                    }
                    // model.info must be non-null here or the !! throws; it goes in at position 0.
                    // For example, currentInfo [A, B] ends up as [info, A, B].
                    cardTypeAdapter.dataList.add(0, model.info!!)
                    cardTypeAdapter.notifyItemInserted(0)
                    CardActivationDialog(requireContext(), ActivationSubmitCallback(this, viewModel), cardTypeAdapter).show()
                }
            } else {
                // On a wrong code, a user without permission is sent back before the counter
                // changes.
                if (!viewModel.userRepository.hasPermission()) {
                    viewModel.userRepository.onBack()
                }
                // The fifth miss in a row raises the count from 4 to 5, which meets the limit and
                // calls dismiss.
                AppSettings.retryCount++
                if (AppSettings.retryCount >= 5) {
                    viewModel.userRepository.dismiss()
                }
                // isReady decides whether the input limit alert or the generic activation message
                // is shown.
                if (viewModel.userRepository.isReady()) {
                    showAlertDialog("", resources.getString(R.string.text_limit_input_uno_and_cvv), EmptyDialogCallbackC())
                } else {
                    showMessageDialog(
                        getString(R.string.text_active_real_card_title_dialog),
                        getString(R.string.text_active_real_card_message_dialog),
                        getString(R.string.button_confirmation),
                        EmptyDialogCallback()
                    )
                }
            }
        })
        viewModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver<Throwable> {
            showApiError(it)
        })
    }

    /**
     * Fields are restored before super.onResume, so the stored uno and code are in place when the
     * screen comes back.
     */
    override fun onResume() {
        setActivationCode()
        if (viewModel.uno.isNotEmpty()) {
            viewBinding.edtUno.setText(viewModel.uno)
            val cardStatus = arguments?.getInt("extra-uno-card-status")
            // The number field stays locked only when the arguments say DELIVERY_COMPLETE; a
            // stored number with any other status is left editable.
            if (cardStatus != null && cardStatus == CardStatus.DELIVERY_COMPLETE.value) {
                viewBinding.edtUno.setViewEnabled(false)
            } else {
                viewBinding.edtUno.setViewEnabled(true)
            }
        } else {
            viewBinding.edtUno.setViewEnabled(true)
        }
        if (viewModel.activationCode.isNotEmpty()) {
            viewBinding.edtSecurityCode.setText(viewModel.activationCode)
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop on every stop, so the latest retry count is stored even if the
        // user leaves partway through.
        viewModel.userRepository.setStatus(AppSettings.retryCount)
    }

    private fun setActivationCode() {
        // A null user or null code becomes an empty string, which leaves the field editable.
        val activationCode = viewModel.userRepository.getUser()?.activatedCode.orEmpty()
        if (activationCode.isNotEmpty()) {
            viewBinding.edtRegisterNumber.setText(activationCode)
            viewBinding.edtRegisterNumber.setViewEnabled(false)
        } else {
            viewBinding.edtRegisterNumber.setViewEnabled(true)
        }
    }

    /**
     * Only runs for non-empty input, so clearing the field keeps any earlier error. For example,
     * "12" sets the shorter-than-three message, and "123" sets the error to an empty string.
     */
    fun validateCvv() {
        if (viewBinding.edtSecurityCode.text.toString().length > 0) {
            val input = viewBinding.edtSecurityCode.text.toString()
            val context = requireContext()
            val errorMessage = when {
                input.isEmpty() -> context.getString(R.string.msg_error_request_must_input)
                input.length < 3 -> context.getString(R.string.msg_error_less_than_three_number)
                else -> ""
            }
            viewBinding.tilSecurityCode.error = errorMessage
        }
    }

    fun validateUnoNumber() {
        // Empty input is skipped, which leaves the error view as it was.
        if (viewBinding.edtUno.text.toString().length > 0) {
            val inputUno = viewBinding.edtUno.text.toString()
            val errorMessage = InputValidator.validateUno(requireContext(), inputUno)
            viewBinding.tilUno.error = errorMessage
        }
    }

    /**
     * Checks the card number, then the registration number, then the security code, and stops at
     * the first validator that returns a non-empty message; true means all three returned empty
     * strings.
     */
    fun isInputValid(): Boolean {
        val inputUno = viewBinding.edtUno.text.toString()
        val uNoErrorMessage = InputValidator.validateUno(requireContext(), inputUno)
        if (uNoErrorMessage.isNotEmpty()) {
            return false
        }
        val inputRegisterNo = viewBinding.edtRegisterNumber.text.toString()
        val registerNumberErrorMessage = InputValidator.validateRegisterNumber(requireContext(), inputRegisterNo)
        if (registerNumberErrorMessage.isNotEmpty()) {
            return false
        }
        val inputCvv = viewBinding.edtSecurityCode.text.toString()
        val cvvErrorMessage = InputValidator.validateCvvCode(requireContext(), inputCvv)
        if (cvvErrorMessage.isNotEmpty()) {
            return false
        }
        return true
    }

    /**
     * Clears errors only on the focused fields while loading runs.
     */
    override fun showLoading2() {
        if (viewBinding.edtUno.hasFocus()) {
            viewBinding.tilUno.error = null
        }
        if (viewBinding.edtSecurityCode.hasFocus()) {
            viewBinding.tilSecurityCode.error = null
        }
    }

    /**
     * Validates the same focused fields again once loading ends, so their errors come back when
     * still needed.
     */
    override fun hideLoading2() {
        if (viewBinding.edtUno.hasFocus()) {
            validateUnoNumber()
        }
        if (viewBinding.edtSecurityCode.hasFocus()) {
            validateCvv()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActiveRealCardBinding {
        return ActiveRealCardBinding.inflate(inflater)
    }
}
