/*
 * Displays the finish step of a charge. The ChargeViewModel is scoped to the activity, so this
 * fragment receives the successful deposit that an earlier screen in the same activity posted.
 * When chargeSuccess emits, it writes the company code into the text view and builds a coloured
 * copy of the ATM instruction for the fourth guide step. setupViews and loadData do nothing.
 */
package obvotra

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.charge.ChargeViewModel
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import jp.velmero.R
import jp.velmero.core.data.models.DepositObvoTraModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import obvotra.databinding.ObvoTraFinishBinding

class ObvoTraFinishFragment : BaseSmsFragment<ObvoTraFinishBinding, ChargeViewModel>() {
    override val viewModel: ChargeViewModel by activityViewModel()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {

    }

    override fun observeData() {
        viewModel.chargeSuccess.observe(this, NotifyObserver<DepositObvoTraModel> {
            with(binding as ObvoTraFinishBinding) {
                tvCompanyNumber.text = it.companyCode
                val title = "ATMで企業番号 ${it.companyCode} を入力し、確認をタッチ"
                val companyCodeText = SpannableString(title)
                val highlightColor = ContextCompat.getColor(root.context, R.color.colorPrimary)
                val highlightSpan = ForegroundColorSpan(highlightColor)
                // Colours fixed character offsets 8 through 12 of the title with the primary
                // colour, whatever the length of companyCode. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                // span from growing when text is inserted at either edge.
                companyCodeText.setSpan(highlightSpan, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The styled string goes into contentDescription, not the visible text.
                itemGuideStepFour.contentDescription = companyCodeText
            }
        })
    }

    override fun loadData() {

    }

    override fun createBinding(inflater: LayoutInflater): ObvoTraFinishBinding = ObvoTraFinishBinding.inflate(inflater)
}
