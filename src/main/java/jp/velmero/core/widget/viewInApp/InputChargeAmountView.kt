/*
 * Provides a charge-amount input: the user types a number of units, and the view derives the
 * billing amount by multiplying it by 1000 for CREDIT_CARD or by 100 for PAYEASY and COMBINI, with
 * a fixed suffix text showing the trailing zeros. The charge method is read once from the styled
 * attribute at construction. The view registers itself as the TextWatcher of its own edit text, so
 * onTextChanged recolours the amount and the fee on every edit. setDepositLimit and
 * minimumAmountWithoutFeeGmoCharge supply the thresholds that onTextChanged compares against, so
 * they should be set before input begins; until then both are zero.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.InputChargeAmountViewBinding
import androidx.core.content.ContextCompat
import app.extensions.hideView
import app.extensions.setViewInvisible
import app.payment.PaymentMethod
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class InputChargeAmountView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0),
    TextWatcher {
    /**
     * A PaymentMethod value, or -1 when the view is built without attributes; with -1,
     * getBillingAmount returns 0 and setChargeFeePaymentService changes only its two texts.
     */
    private var chargeMethod: Int
    /**
     * Zero until setDepositLimit runs, so before that any positive billing amount is coloured red.
     */
    private var depositLimit: Long = 0
    /**
     * Threshold for the fee colour, compared only for PAYEASY and COMBINI; for example, with
     * 1000.0 an input of 9 gives 900 and a red fee, and an input of 10 gives 1000 and a green fee.
     */
    var minimumAmountWithoutFeeGmoCharge = 0.0
        set(fee) {
            field = fee
        }
    private val binding: InputChargeAmountViewBinding
    var infoButton: View


    init {
        // Inflated without attaching, then added as the single child of this layout.
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_input_charge_amount, this, false)
        addView(itemView)
        binding = itemView.run {
            // Every child view of the layout is required; the first missing one is reported by its id
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // Each lookup that yields null throws through missingView; lookups whose result is
            // dropped still require that view to exist.
            val edtBillingAmount = i1_2.l<AppCompatEditText>(this, R.id.edtBillingAmount)
                ?: missingView(R.id.edtBillingAmount)
            i1_2.l<Guideline>(this, R.id.guideline) ?: missingView(R.id.guideline)
            i1_2.l<LinearLayout>(this, R.id.linearLayout2) ?: missingView(R.id.linearLayout2)
            val llChargeFee = i1_2.l<LinearLayout>(this, R.id.llChargeFee) ?: missingView(R.id.llChargeFee)
            i1_2.l<RadioButton>(this, R.id.rbATM) ?: missingView(R.id.rbATM)
            i1_2.l<RadioButton>(this, R.id.rbBanking) ?: missingView(R.id.rbBanking)
            val rgChargeMethod = i1_2.l<RadioGroup>(this, R.id.rgChargeMethod) ?: missingView(R.id.rgChargeMethod)
            val tvBillingAmountFormat = i1_2.l<AppCompatTextView>(this, R.id.tvBillingAmountFormat)
                ?: missingView(R.id.tvBillingAmountFormat)
            val tvChargeDescription = i1_2.l<AppCompatTextView>(this, R.id.tvChargeDescription)
                ?: missingView(R.id.tvChargeDescription)
            val tvChargeFee = i1_2.l<AppCompatTextView>(this, R.id.tvChargeFee) ?: missingView(R.id.tvChargeFee)
            val tvChargeFrom = i1_2.l<AppCompatTextView>(this, R.id.tvChargeFrom) ?: missingView(R.id.tvChargeFrom)
            i1_2.l<AppCompatTextView>(this, R.id.tvChargeableAmount) ?: missingView(R.id.tvChargeableAmount)
            i1_2.l<AppCompatTextView>(this, R.id.tvCurrencyUnit) ?: missingView(R.id.tvCurrencyUnit)
            val tvDepositLimit = i1_2.l<AppCompatTextView>(this, R.id.tvDepositLimit)
                ?: missingView(R.id.tvDepositLimit)
            i1_2.l<View>(this, R.id.view) ?: missingView(R.id.view)
            val viewInfoChargeableAmount = i1_2.l<View>(this, R.id.viewInfoChargeableAmount)
                ?: missingView(R.id.viewInfoChargeableAmount)

            // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            InputChargeAmountViewBinding(
                this as ConstraintLayout,
                edtBillingAmount,
                llChargeFee,
                rgChargeMethod,
                tvBillingAmountFormat,
                tvChargeDescription,
                tvChargeFee,
                tvChargeFrom,
                tvDepositLimit,
                viewInfoChargeableAmount
            )
        }

        if (attrs != null) {
            val chargeTypeAttrs = context.obtainStyledAttributes(attrs, R.styleable.InputChargeAmountView, 0, 0)
            // Index 0 of the InputChargeAmountView styleable; when the attribute is absent the
            // method defaults to COMBINI, and the TypedArray is recycled right after reading.
            chargeMethod = chargeTypeAttrs.getInt(0, PaymentMethod.COMBINI.value)
            chargeTypeAttrs.recycle()
        } else {
            chargeMethod = -1
        }


        // Makes this view the watcher, so onTextChanged runs on every edit of the amount.
        binding.edtBillingAmount.addTextChangedListener(this)
        infoButton = binding.viewInfoChargeableAmount

    }

    private fun setTextColorBillingAmount(color: Int) {
        binding.apply {
            edtBillingAmount.setTextColor(color)
            tvBillingAmountFormat.setTextColor(color)
        }

    }

    /**
     * Both amounts are truncated to whole numbers and grouped by thousands before going into the
     * string formats, so a limitAmount of 12345.6 is shown as 12,345. For each of the three known
     * methods the method selector is hidden, and the fee row and the prefix text are made
     * invisible, which keeps their space.
     */
    fun setChargeFeePaymentService(limitAmount: Double, fee: Double) {
        binding.tvChargeDescription.text = String.format(
            context.getString(R.string.text_charge_less_than),
            DecimalFormat("###,###,###").apply {
                decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            }.format(limitAmount.toLong())
        )
        binding.tvChargeFee.text = String.format(
            context.getString(R.string.text_fee_yen), DecimalFormat("###,###,###").apply {
                decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            }.format(fee.toLong())
        )
        //Dont show fee of method credit card
        if (chargeMethod == PaymentMethod.CREDIT_CARD.value) {
            binding.rgChargeMethod.hideView()
            binding.llChargeFee.visibility = View.INVISIBLE
            binding.tvChargeFrom.setViewInvisible(true)
            // Three zeros match the x1000 factor used for credit card in getBillingAmount and
            // onTextChanged.
            binding.tvBillingAmountFormat.text = "000"
        } else if (chargeMethod == PaymentMethod.PAYEASY.value) {
            binding.rgChargeMethod.hideView()
            binding.llChargeFee.setViewInvisible(true)
            binding.tvChargeFrom.visibility = View.INVISIBLE
            // Two zeros match the x100 factor for PAYEASY and COMBINI.
            binding.tvBillingAmountFormat.text = "00"
        } else if (chargeMethod == PaymentMethod.COMBINI.value) {
            binding.rgChargeMethod.hideView()
            binding.llChargeFee.setViewInvisible(true)
            binding.tvChargeFrom.visibility = View.INVISIBLE
            binding.tvBillingAmountFormat.text = "00"
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { }

    /**
     * Reads the typed units and applies the method's factor: text 15 gives 15000 for credit card,
     * 1500 for PAYEASY or COMBINI and 0 for any other method; blank text gives 0.
     */
    fun getBillingAmount(): Long {
        if (binding.edtBillingAmount.text.toString().isBlank()) return 0
        val amountCharge = binding.edtBillingAmount.text.toString().toLong()
        return if (chargeMethod == PaymentMethod.CREDIT_CARD.value) amountCharge * 1000
        else if (chargeMethod == PaymentMethod.PAYEASY.value || chargeMethod == PaymentMethod.COMBINI.value) amountCharge * 100
        else 0
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val isTextNotEmpty = charSequence!!.isNotEmpty()
        if (isTextNotEmpty) {
            binding.tvBillingAmountFormat.visibility = View.VISIBLE
            // Uses the same factors as getBillingAmount; the result drives both colour checks
            // below.
            val amountCharge = charSequence.toString().toLong()
            var billingAmount: Long = 0
            if (chargeMethod == PaymentMethod.CREDIT_CARD.value) {
                billingAmount = amountCharge * 1000
            } else if (chargeMethod == PaymentMethod.PAYEASY.value || chargeMethod == PaymentMethod.COMBINI.value) {
                billingAmount = amountCharge * 100
                // The two checks are complementary, so exactly one fee colour is applied.
                if (billingAmount < minimumAmountWithoutFeeGmoCharge)
                    binding.tvChargeFee.setTextColor(
                        ContextCompat.getColor(context, R.color.K_FF0000_red))
                if (billingAmount >= minimumAmountWithoutFeeGmoCharge)
                    binding.tvChargeFee.setTextColor(
                        ContextCompat.getColor(context, R.color.K_DE173833_green))
            }
            // The amount turns red above the deposit limit and gray at or below it: with a limit
            // of 50000 and COMBINI, input 600 gives 60000 and red, while input 500 gives 50000 and
            // gray. An unknown method leaves billingAmount at 0.
            if (billingAmount > depositLimit) {
                setTextColorBillingAmount(ContextCompat.getColor(context, R.color.K_FF0000_red))
            }
            if (billingAmount <= depositLimit) {
                setTextColorBillingAmount(ContextCompat.getColor(context, R.color.K_8A173833_gray))
            }
        } else {
            // Empty input hides the suffix with GONE, so it takes no space.
            binding.tvBillingAmountFormat.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable?) { }

    fun setDepositLimit(depositLimit: Long) {
        this.depositLimit = depositLimit
        // Shows the limit grouped by thousands, so 1234567 becomes 1,234,567.
        binding.tvDepositLimit.text = DecimalFormat("###,###,###").apply {
            decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
        }.format(
            depositLimit
        )

        // format edit text limit when input
        if (depositLimit == 0L) {
            // With no limit set, input is capped at four digits.
            binding.edtBillingAmount.filters = arrayOf(InputFilter.LengthFilter(4))
        } else {
            // The input may hold one digit fewer than the limit has. A limit of 100000 has six
            // digits, so at most five can be typed, and the typed value counts units before the
            // factor is applied.
            val maxLength = depositLimit.toString().length - 1
            binding.edtBillingAmount.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }
}
