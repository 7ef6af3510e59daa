/*
 * Collects card number, expiry, security code and holder name for a new card, with FLAG_SECURE set
 * on the window before super.onCreate. createBinding checks each required view in a fixed order.
 * initViews attaches text and focus listeners and registers input jobs through addJob.
 * setupContent routes register-button clicks through a throttled Rx stream to OnSubmitClick and
 * sets a click listener on the expiry field. The validate methods update the error text of each
 * TextInputLayout, but only when its field has text. isFormValid reruns every check without
 * showing errors and also requires an expiry text.
 */
package jp.velmero.feature.charge.credit_card.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.changephone.FocusChangeHandler as ChangePhoneFocusHandler
import app.card_activation.FocusChangeHandler
import app.creditcard.CardNumberInputInitializer
import app.creditcard.CvvInputInitializer
import app.creditcard.HolderInputInitializer
import app.creditcard.HolderNameInputInitializer
import app.creditcard.RegisterToolbarListener
import app.databinding.ActivityRegisterCreditCardBinding
import app.dialog.FunctionAdapter
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.SpacingTextWatcher
import app.listeners.ActionClickListener
import app.listeners.ActionFocusListener
import app.payment2.ChargeViewModel
import app.sms2.BaseActivity
import app.ui.MiscUtils
import app.ui.dialog.MultiClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class RegisterCreditCardActivity : BaseActivity<ActivityRegisterCreditCardBinding, ChargeViewModel>() {
    var lastValidLength = 0
    var lastCursorPosition = 0
    var isSubmitted = false
    var lastClickTime = 0L
    var lastInputTime = 0L
    var isMonthPickerInitialized = false
    companion object {
        const val DEFAULT_TOOLBAR_TYPE = 0
    }
    override val viewModel: ChargeViewModel by viewModel()
    // Binds the layout's views and fails on the first one that is missing.
    override fun createBinding(inflater: LayoutInflater): ActivityRegisterCreditCardBinding {
        val view = inflater.inflate(R.layout.activity_register_credit_card, null, false)
        // missingId is updated before each lookup, so the exception names exactly the view that
        // was not found.
        var missingId = R.id.btnRegister
        // The labeled run block lets any failed lookup jump to the throw with return@missing,
        // while a complete set returns from createBinding directly.
        run missing@{
            val button = ViewBindings.findChildViewById<BottomButton>(view, R.id.btnRegister)
                ?: return@missing
            missingId = R.id.cbSaveCard
            val saveCard = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cbSaveCard)
                ?: return@missing
            missingId = R.id.constraintLayoutHeader
            // Some views are looked up only to confirm they exist; their results are not passed to
            // the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayoutHeader)
                ?: return@missing
            missingId = R.id.edtCardNumber
            val cardNumber = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtCardNumber)
                ?: return@missing
            missingId = R.id.edtCvvCode
            val cvvCode = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtCvvCode)
                ?: return@missing
            missingId = R.id.edtHolder
            val holder = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtHolder)
                ?: return@missing
            missingId = R.id.imgCreditCardWith
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgCreditCardWith)
                ?: return@missing
            missingId = R.id.imgCreditCardWithVisa
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgCreditCardWithVisa)
                ?: return@missing
            // The root cast happens partway through the lookups, and the same root object is
            // passed twice to fill both the root and rootLayout arguments of the binding.
            val rootLayout = view as LinearLayout
            missingId = R.id.tilCardNumber
            val tilCardNumber = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilCardNumber)
                ?: return@missing
            missingId = R.id.tilCvvCode
            val tilCvvCode = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilCvvCode)
                ?: return@missing
            missingId = R.id.tilHolder
            val tilHolder = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilHolder)
                ?: return@missing
            missingId = R.id.toolBar
            val toolbar = ViewBindings.findChildViewById<MainToolbar>(view, R.id.toolBar)
                ?: return@missing
            missingId = R.id.tvDescriptionSaveTheNextEntry
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionSaveTheNextEntry)
                ?: return@missing
            missingId = R.id.tvExpireDate
            val expireDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvExpireDate)
                ?: return@missing
            missingId = R.id.tvHeaderCreditCardHolder
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeaderCreditCardHolder)
                ?: return@missing
            missingId = R.id.tvHeaderCreditCardNumber
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeaderCreditCardNumber)
                ?: return@missing
            missingId = R.id.tvHeaderExpireTime
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeaderExpireTime)
                ?: return@missing
            missingId = R.id.tvHeaderRegisterCreditCard
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeaderRegisterCreditCard)
                ?: return@missing
            missingId = R.id.tvHeaderSecurityCode
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeaderSecurityCode)
                ?: return@missing
            return ActivityRegisterCreditCardBinding(
                rootLayout, button, saveCard, cardNumber, cvvCode, holder, rootLayout,
                tilCardNumber, tilCvvCode, tilHolder, toolbar, expireDate
            )
        }
        // Only reached when a lookup returned null; getResourceName turns the ID into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    override fun initViews() {
        viewBinding.toolBar.setToolBarOnClick(
            RegisterToolbarListener(this)
        )
        // The watcher is built around the card number field and added to that same field, so every
        // edit of the number passes through it.
        val cardMask = SpacingTextWatcher(viewBinding.edtCardNumber)
        viewBinding.edtCardNumber.addTextChangedListener(cardMask)
        viewBinding.rootLayout.setOnClickListener(ActionClickListener(this, 6))
        viewBinding.edtCardNumber.onFocusChangeListener = ActionFocusListener(this, 2)
        viewBinding.edtHolder.onFocusChangeListener = FocusChangeHandler(this, 1)
        viewBinding.edtCvvCode.onFocusChangeListener = ChangePhoneFocusHandler(this, 4)
        // Four input jobs are handed to the base activity through addJob, in this order; each
        // receives this activity.
        addJob(HolderInputInitializer(this))
        addJob(CardNumberInputInitializer(this))
        addJob(CvvInputInitializer(this))
        addJob(HolderNameInputInitializer(this))
    }
    override fun setupListeners() {}
    override fun setupContent() {
        // The lambda's last expression is the Disposable returned by subscribe, and that is what
        // addJob receives.
        addJob {
            val viewClick = viewBinding.btnRegister.viewClick
            val callback = RegisterCreditCardCallback(this)
            val clickSource = ClickSubscriber(viewClick, callback, 0)
            // Register clicks pass through a 1000 ms timed stream on the main thread before
            // OnSubmitClick runs.
            Observable.create(clickSource)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                FunctionAdapter(22) { OnSubmitClick(this)(it as View) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }
        viewBinding.tvExpireDate.setOnClickListener(MultiClickListener(this, 10))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps card details out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The flag is set before super.onCreate, so it is already on the window when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }
    fun validateCardNumber() {
        // Only a field with text gets its error updated; an empty field keeps whatever error it
        // showed last.
        if (MiscUtils.getTextLength(viewBinding.edtCardNumber) > 0) {
            var errorMsg = ""
            val text = viewBinding.edtCardNumber.text.toString()
            errorMsg = when {
                text.isEmpty() -> {
                    getString(R.string.msg_error_request_must_input)
                }
                else -> {
                    // Only length is checked: 15 characters gets the card-number error, while 16
                    // or more clears it.
                    if (text.length < 16) {
                        getString(R.string.text_error_validate_input_card_no_credit_card)
                    } else {
                        ""
                    }
                }
            }
            // An empty string clears the error shown under the card number.
            viewBinding.tilCardNumber.error = errorMsg
        }
    }
    fun validateCvvCode() {
        if (MiscUtils.getTextLength(viewBinding.edtCvvCode) > 0)
            // The string returned by validateSecurityCode becomes the error, and isFormValid
            // treats an empty return as valid.
            viewBinding.tilCvvCode.error =
                InputValidator.validateSecurityCode(this, viewBinding.edtCvvCode.text.toString())
    }
    fun validateHolderName() {
        if (MiscUtils.getTextLength(viewBinding.edtHolder) > 0)
            viewBinding.tilHolder.error =
                InputValidator.validateHolderName(this, viewBinding.edtHolder.text.toString())
    }
    // Card number, holder and CVV must pass validation and an expiry date must be chosen.
    fun isFormValid(): Boolean {
        // Applies the same card-number rule as validateCardNumber, including on empty input, but
        // writes nothing to the layouts.
        val number = viewBinding.edtCardNumber.text.toString()
        val errorCardNumber = if (number.isEmpty()) {
            getString(R.string.msg_error_request_must_input)
        } else {
            if (number.length < 16) {
                getString(R.string.text_error_validate_input_card_no_credit_card)
            } else {
                ""
            }
        }
        val holderValid = InputValidator.validateHolderName(
            this,
            viewBinding.edtHolder.text.toString()
        ).isEmpty()
        val cvvValid = InputValidator.validateSecurityCode(
            this,
            viewBinding.edtCvvCode.text.toString()
        ).isEmpty()
        // The expiry counts as chosen when tvExpireDate holds any non-blank text; "   " fails, and
        // so does an empty field.
        return errorCardNumber.isEmpty() && holderValid && cvvValid
                && viewBinding.tvExpireDate.text.toString().isNotBlank()
    }
}
