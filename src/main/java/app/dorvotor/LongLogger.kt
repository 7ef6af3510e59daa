package app.dorvotor

/**
 * Logs each emitted value.
 */
object LongLogger: (Long) -> Unit {

    /**
     * Each value is logged as decimal text under a fixed tag.
     */
    override fun invoke(time: Long) {
        LogUtils.logOnlyInDebug("ObvoTraCampaignVM", time.toString())
    }

}
