/*
 * Refresh intervals in milliseconds, read through id(); OFF is 0 and IMMEDIATELY is 1 ms.
 */
package app.models.card

enum class RefreshInterval(private val mValue: Long) {
    IMMEDIATELY(1L),
    TEN_SECOND(10 * 1000L),
    TWENTY_SECOND(20 * 1000L),
    ONE_MINUTE(1 * 60 * 1000L),
    FIVE_MINUTE(5 * 60 * 1000L),
    OFF(0L);

    fun id(): Long {
        return mValue
    }

    companion object {

    }
}
