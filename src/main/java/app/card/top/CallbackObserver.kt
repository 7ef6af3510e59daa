package app.card.top

import androidx.lifecycle.Observer
import app.campaign.birthday.DorvoTorNoteFragment

class CallbackObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds 0 and 1 act the same. Any other kind needs a DorvoTorNoteFragment target and a
        // Throwable value, or the cast throws.
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(value)
            1 -> (target as (Any?) -> Unit).invoke(value)
            else -> (target as DorvoTorNoteFragment).showApiError(value as Throwable)
        }
    }
}
