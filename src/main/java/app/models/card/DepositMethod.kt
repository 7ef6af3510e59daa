/*
 * Lists the deposit methods, each with a lowercase string key, and parses them from
 * comma-separated text. getTopResIds supplies the icon, title and description resources for each
 * method. Its when is exhaustive, so adding an entry requires a new branch.
 */
package app.models.card

import jp.velmero.R

enum class DepositMethod(val value: String) {
    DEPOSIT_MIRAI("mirai"),
    DEPOSIT_SEVEN_BANK("7bk"),
    DEPOSIT_COMBINI("cvs"),
    DEPOSIT_PAY_EASY("payeasy"),
    DEPOSIT_GIFT_CODE("gift"),
    DEPOSIT_CREDIT_CARD("credit");

    /**
     * Returns the resources in this order: icon drawable, title string, description string.
     */
    fun getTopResIds(): Triple<Int, Int, Int> {
        return when (this) {
            DEPOSIT_MIRAI -> Triple(
                R.drawable.ic_bratenex_service_desc_1,
                R.string.text_bratenex_title_top,
                R.string.text_bratenex_description_top,
            )
            DEPOSIT_SEVEN_BANK -> Triple(
                R.drawable.ic_seven_bank,
                R.string.text_seven_bank_charge_title,
                R.string.text_seven_bank_charge_description,
            )
            DEPOSIT_COMBINI -> Triple(
                R.drawable.ic_combini_family_mart,
                R.string.text_convenience_store,
                R.string.text_top_shop_description
            )
            DEPOSIT_PAY_EASY -> Triple(
                R.drawable.ic_top_bank,
                R.string.title_charge_payeasy_atm,
                R.string.text_top_bank_description,
            )

            DEPOSIT_GIFT_CODE -> Triple(
                R.drawable.ic_top_gift_code,
                R.string.text_gift_code,
                R.string.text_top_gift_code_description,
            )

            DEPOSIT_CREDIT_CARD -> Triple(
                R.drawable.ic_top_credit_card,
                R.string.text_card,
                R.string.text_top_credit_card_description,
            )
        }
    }

    companion object {
        fun fromValue(value: String): DepositMethod {
            // Throws NoSuchElementException when no key matches exactly; parseCsv catches this to
            // drop unknown keys.
            return DepositMethod.values().first { it.value == value }
        }

        /**
         * Keys are lowercased but not trimmed, so "mirai,7BK,, cvs" yields DEPOSIT_MIRAI and
         * DEPOSIT_SEVEN_BANK: the empty key is skipped, and " cvs" with its leading space matches
         * nothing. An empty string gives an empty list.
         */
        fun parseCsv(csvString: String): List<DepositMethod> =
            csvString.split(",").mapNotNull { key ->
                if (key.isEmpty()) return@mapNotNull null

                try {
                    fromValue(key.lowercase())
                } catch (e: NoSuchElementException) {
                    null
                } catch (e: java.lang.IllegalArgumentException) {
                    null
                }
            }
    }
}
