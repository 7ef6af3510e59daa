package callbacks

import android.os.Parcelable
import androidx.fragment.app.q_2


/**
 * Receives the chosen value, which may be null, with the activity it was picked in.
 */
interface ParcelableCallback {
    fun onParcelableSelected(fragment: q_2, parcelable: Parcelable?)
}
