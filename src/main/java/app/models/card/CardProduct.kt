/*
 * Maps each card product to its eight-digit code string and to campaign-specific image and text
 * resources. Only the three CAMPAIGN entries return resources from the nullable getters, and every
 * other product gets null, so callers must handle null. cardApplyNotesUrlResId is the one getter
 * that is not nullable: non-campaign products fall back to a shared notes URL string. fromValue
 * turns a code string back into an entry.
 */
package app.models.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.velmero.R

enum class CardProduct(val value: String) {
    VIRTUAL("00201100"),
    REAL_PROPER("00202300"),
    REAL_EVENT("00202301"),
    REAL_PLUS_PARTNER("00203500"),
    JINJER("00202351"),
    CAMPAIGN_001("00202350"),
    CAMPAIGN_002("00202352"),
    CAMPAIGN_003("00202354");

    val dorvoTorActivatedImageResId: Int?
        @DrawableRes
        get() =
            when (this) {
                CAMPAIGN_001 -> R.drawable.bg_7bk_campaign_card
                CAMPAIGN_002 -> R.drawable.img_campaign002_card_real
                // CAMPAIGN_003 reuses the CAMPAIGN_002 activated drawable, whereas in
                // dorvoTorImageResId below each campaign has its own image.
                CAMPAIGN_003 -> R.drawable.img_campaign002_card_real
                else -> null
            }

    val dorvoTorImageResId: Int?
        @DrawableRes
        get() =
            when (this) {
                CAMPAIGN_001 -> R.drawable.bg_7bk_campaign_card
                CAMPAIGN_002 -> R.drawable.img_campaign002_card_virtual
                CAMPAIGN_003 -> R.drawable.img_campaign003_card_virtual
                else -> null
            }

    val dorvoTorIssueToDoTitleResId: Int?
        @StringRes
        get() =
            when (this) {
                CAMPAIGN_001 -> R.string.text_card_campaign_7bk
                CAMPAIGN_002 -> R.string.text_card_campaign_002
                CAMPAIGN_003 -> R.string.text_card_campaign_003
                else -> null
            }

    val campaignConfirmResId: Int?
        @DrawableRes
        get() =
            when (this) {
                CAMPAIGN_001 -> R.drawable.image_seven_bank_campaign_holder
                CAMPAIGN_002 -> R.drawable.img_campaign002_confirm
                CAMPAIGN_003 -> R.drawable.img_campaign003_confirm
                else -> null
            }

    val campaignTaskListConfirmResId: Int?
        @DrawableRes
        get() =
            when (this) {
                // Here CAMPAIGN_001 uses its card background, not the holder image that
                // campaignConfirmResId returns for it.
                CAMPAIGN_001 -> R.drawable.bg_7bk_campaign_card
                CAMPAIGN_002 -> R.drawable.img_campaign002_confirm
                CAMPAIGN_003 -> R.drawable.img_campaign003_confirm
                else -> null
            }

    val cardApplyNotesUrlResId: Int
        @StringRes
        get() =
            when (this) {
                CAMPAIGN_001 -> R.string.url_check_note_campaign_seven_bank_register
                CAMPAIGN_002 -> R.string.url_check_note_campaign_002
                CAMPAIGN_003 -> R.string.url_check_note_campaign_003
                else -> R.string.text_url_check_note_2_4_3b
            }

    val isCampaign: Boolean
        get() =
            when (this) {
                // True for exactly the three entries that return non-null resources from the
                // getters above.
                CAMPAIGN_001, CAMPAIGN_002, CAMPAIGN_003 -> true
                else -> false
            }

    companion object {
        /**
         * Needs an exact full-code match and throws NoSuchElementException otherwise, so a
         * five-digit ProductCode value such as "00201" matches nothing.
         */
        fun fromValue(value: String): CardProduct = CardProduct.entries.first { value == it.value }
    }
}
