/*
 * Ties each supported convenience store to its integer code, display title and icon, and looks
 * stores up by code.
 */
package app.models.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.velmero.R

enum class ConvenienceStore(
    val value: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) {
    LAWSON(10001, R.string.text_lawson, R.drawable.ic_combini_lawson),
    FAMILY_MART(10002, R.string.text_select_family_mart, R.drawable.ic_combini_family_mart),
    MINISTOP(10005, R.string.text_select_minis, R.drawable.ic_combini_mini_stop),
    SEICOMART(10008, R.string.text_select_seico_mart, R.drawable.ic_combini_seico);

    companion object {
        /**
         * Built once, on first use; the codes are unique, so associateBy keeps every entry.
         */
        private val typeMap: Map<Int, ConvenienceStore> by lazy {
            entries.associateBy(ConvenienceStore::value)
        }

        /**
         * A null or unknown code yields null; for example, fromValue(10003) returns null.
         */
        fun fromValue(value: Int?): ConvenienceStore? = typeMap[value]
    }
}
