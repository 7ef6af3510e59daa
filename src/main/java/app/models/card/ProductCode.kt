/*
 * Product family codes that match the first five digits of CardProduct codes. JINJER and all three
 * campaign entries share "00202" with REAL, so the value alone cannot tell them apart.
 */
package app.models.card

enum class ProductCode(val value: String) {
    VIRTUAL("00201"),
    REAL("00202"),
    REAL_PLUS("00203"),
    LINK_PLUS("00252"),
    LINK("00253"),
    JINJER("00202"),
    CAMPAIGN_001("00202"),
    CAMPAIGN_002("00202"),
    CAMPAIGN_003("00202");

    val isCampaign: Boolean
        get() =
            when (this) {
                CAMPAIGN_001, CAMPAIGN_002, CAMPAIGN_003 -> true
                else -> false
            }
}
