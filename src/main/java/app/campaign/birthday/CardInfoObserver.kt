/*
 * Fills the views of one of two fragments from a live data value: a card design fills the
 * TaskDorvoTorFragment header, fee text and image, and an error goes to
 * ConfirmCodeSmsFragment.showApiError.
 */
package app.campaign.birthday

import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import app.models.card.CardProduct
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import jp.velmero.core.data.models.CardDesignInformationModel

/**
 * When type is 0, the target must be ConfirmCodeSmsFragment and the value a Throwable. For any
 * other type, they must be TaskDorvoTorFragment and a CardDesignInformationModel. Any other
 * pairing throws ClassCastException.
 */
class CardInfoObserver(
    private val target: Fragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as ConfirmCodeSmsFragment
                fragment.showApiError(value as Throwable)
            }
            else -> {
                val fragment = target as TaskDorvoTorFragment
                value as CardDesignInformationModel
                with(fragment.viewBinding) {
                    tvSettingCardHeader.text = value.name
                    val format = fragment.getString(R.string.text_format_campaign_card_fee_charge)
                    // A null fee becomes 0, and toInt drops any fraction before formatting.
                    val fee = value.fee?.toInt() ?: 0
                    // Digits are grouped in threes with the Japanese separator, so a fee of 12345
                    // becomes "12,345" before it is put into the format string.
                    val formatter = DecimalFormat("###,###,###")
                    formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                    val formattedFee = formatter.format(fee.toLong())
                    stFee.setContentSettingRealCardView(String.format(format, formattedFee))
                    // The image and zero elevation are set only when a design code exists and its
                    // CardProduct has a confirm resource; otherwise the card view keeps what it
                    // had.
                    value.designCode?.let { designCode ->
                        CardProduct.fromValue(designCode).campaignTaskListConfirmResId?.let { resId ->
                            mainView.setCardElevation(0f)
                            mainView.setImageWithResId(resId)
                        }
                    }

                }
            }
        }
    }

}
