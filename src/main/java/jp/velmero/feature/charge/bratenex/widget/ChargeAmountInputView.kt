/*
 * Provides a charge amount field where the user types up to three characters; the published amount
 * is that number times chargeUnit, exposed as a StateFlow. A text watcher drives the flow: blank
 * input resets it to EMPTY_AMOUNT, a typed zero is cleared from the field, and any other number
 * shows the label holding the unit's trailing zeros and recomputes the amount. Setting chargeUnit
 * rewrites that label and recomputes from the current text, and setting depositLimit shows the
 * limit with digit grouping. Taps on the surrounding labels move focus to the field, and
 * setIsChargeAmountValid switches the amount colors between green and red.
 */
package jp.velmero.feature.charge.bratenex.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.databinding.ChargeAmountInputBinding
import jp.velmero.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.changephone.FocusChangeHandler
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import androidx.datastore.preferences.protobuf.i1_2

class ChargeAmountInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ChargeAmountInputBinding
    /**
     * Holds the amount already multiplied by chargeUnit, starting at 0; only the watcher and
     * updateInputtedAmount write it.
     */
    private val _inputtedChargeAmount = MutableStateFlow(EMPTY_AMOUNT.toLong())
    val inputtedChargeAmount: StateFlow<Long> = _inputtedChargeAmount.asStateFlow()

    init {
        // The view is inflated without attaching and is then added, so `view` is the layout root
        // as a child of this view, which the binding casts to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_charge_amount_input, this, false)
        addView(view)

        // Every child the layout must contain; a missing one is reported by its resource name
        fun requireChild(id: Int): View = i1_2.l(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val editText = requireChild(R.id.chargeAmountEditText) as AppCompatEditText
        val zeroTextView = requireChild(R.id.chargeAmountZero) as AppCompatTextView
        val limitTitleTextView = requireChild(R.id.chargeLimitTitleTextView) as AppCompatTextView
        val unitTextView = requireChild(R.id.currencyUnitTextView) as AppCompatTextView
        val limitTextView = requireChild(R.id.depositLimitTextView) as AppCompatTextView
        val descriptionView = requireChild(R.id.descriptionTextView) as AppCompatTextView
        requireChild(R.id.divider)
        requireChild(R.id.guideline) as Guideline
        val infoImageView = requireChild(R.id.infoImageView) as AppCompatImageView
        val yenTextView = requireChild(R.id.limitYenTextView) as AppCompatTextView
        val slashView = requireChild(R.id.slashTextView) as AppCompatTextView
        binding = ChargeAmountInputBinding(
            view as ConstraintLayout,
            editText,
            zeroTextView,
            limitTitleTextView,
            unitTextView,
            limitTextView,
            descriptionView,
            infoImageView,
            yenTextView,
            slashView
        )

        // Caps the field at three characters, so a parsed digit entry never exceeds 999.
        binding.chargeAmountEditText.filters = arrayOf(InputFilter.LengthFilter(3))
        binding.chargeAmountEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when{
                    s.isNullOrBlank() -> {
                        binding.chargeAmountZero.visibility = GONE
                        _inputtedChargeAmount.value = EMPTY_AMOUNT.toLong()
                    }

                    // Any all-zero entry such as "00" also parses to 0; setText(null) re-enters
                    // this watcher with empty text, which takes the blank branch, hides the zeros
                    // label and resets the flow.
                    s.toString().toInt() == 0 -> {
                        binding.chargeAmountEditText.setText(null)
                    }

                    else -> {
                        // For example, typing "5" with chargeUnit 1000 shows the label and
                        // publishes 5000.
                        binding.chargeAmountZero.visibility = VISIBLE
                        updateInputtedAmount(s.toString().toInt())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit: the currency unit uses the hint color while the field is
                // empty and the text color otherwise.
                binding.currencyUnitTextView.setTextColor(
                    when (binding.chargeAmountEditText.text?.length ?: 0) {
                        0 -> binding.chargeAmountEditText.currentHintTextColor
                        else -> binding.chargeAmountEditText.currentTextColor
                    }
                )
            }
        })

        // Tapping the surrounding labels focuses the input; repeated taps within 300 ms are ignored
        fun AppCompatTextView.onClick() = setOnClickListener(object : OnClickListener {
            // Each call to onClick creates its own listener, so each label keeps a separate
            // last-tap time; the first tap always passes because the time starts at 0.
            var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    chargeAmountEditText.requestFocus()
                    lastClickTime = now
                }
            }
        })

        binding.chargeAmountZero.onClick()
        // This getter returns the same view as binding.chargeLimitTitleTextView.
        chargeLimitTitleTextView.onClick()
        binding.slashTextView.onClick()
        binding.limitYenTextView.onClick()
        binding.depositLimitTextView.onClick()

        binding.chargeAmountEditText.onFocusChangeListener = FocusChangeHandler(context, 5)
    }

    private fun setChargeAmountTextColor(color: Int) {
        binding.chargeAmountEditText.setTextColor(color)
        binding.chargeAmountZero.setTextColor(color)
        // currentTextColor already holds the new color here, so the unit follows it only when the
        // field has text and keeps the hint color when it is empty.
        binding.currencyUnitTextView.setTextColor(
            when (binding.chargeAmountEditText.text?.length ?: 0) {
                0 -> binding.chargeAmountEditText.currentHintTextColor
                else -> binding.chargeAmountEditText.currentTextColor
            }
        )
    }

    private val chargeAmountEditText: AppCompatEditText get() = binding.chargeAmountEditText

    val chargeLimitTitleTextView: AppCompatTextView
        get() = binding.chargeLimitTitleTextView

    fun updateInputtedAmount(amount: Int?) {
        // A null argument falls back to parsing the field; for empty text toIntOrNull gives null,
        // and the flow keeps its previous value.
        val adjusted = (amount ?: chargeAmountEditText.text?.toString()?.toIntOrNull())
        // Int times Long yields a Long, so the product is computed in Long arithmetic.
        adjusted?.let { _inputtedChargeAmount.value = it * chargeUnit }
    }

    /**
     * Changing the unit updates both the zeros label and the published amount for the digits
     * already typed.
     */
    var chargeUnit: Long = EMPTY_AMOUNT.toLong()
        set(value) {
            field = value

            val unitString = value.toString()
            // The label gets one zero per digit after the first, e.g. 1000 gives "000" and 10000
            // gives "0000".
            val digitCount = unitString.length - 1
            val zeros = "0".repeat(digitCount)

            // Group the trailing zeros of the unit in threes from the right, e.g. "0,000"
            val groups = zeros.reversed()
                .chunked(3)
                .map { it.reversed() }
                .reversed()
            val formatted = groups.joinToString(",")

            // For 1000 the groups are ["000"], shown as ",000" so that "5" reads "5,000"; for
            // 10000, "0000" splits into ["0","000"], giving "0,000" and "50,000".
            binding.chargeAmountZero.text =  if(groups.first().length==3) ",$formatted" else formatted

            // Reapplies the new unit to the current text, e.g. "5" with a unit changed from 1000
            // to 10000 publishes 50000.
            updateInputtedAmount(null)
        }

    fun setIsChargeAmountValid(isValid: Boolean) {
        val color = ContextCompat.getColor(
            context,
            if (isValid) R.color.K_DE173833_green else R.color.K_FF0000_red
        )
        setChargeAmountTextColor(color)
    }

    var depositLimit: Long = 0L
        set(amount) {
            // The pattern groups digits in threes with Japanese symbols, e.g. 1000000 is shown as
            // "1,000,000".
            val formatter =DecimalFormat("###,###,###").apply {
                decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            }
            binding.depositLimitTextView.text = formatter.format(amount)
            // The backing field is stored only after the label text has been set.
            field = amount
        }

    val descriptionTextView:AppCompatTextView get()= binding.descriptionTextView

    companion object {
        /**
         * Serves as both the starting amount and the amount published for blank input.
         */
        const val EMPTY_AMOUNT = 0
    }

    val infoButton:AppCompatImageView get()=binding.infoImageView
}
