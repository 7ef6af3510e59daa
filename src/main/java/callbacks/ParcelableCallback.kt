package callbacks

import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

/**
 * Receives the chosen value, which may be null, with the activity it was picked in.
 */
interface ParcelableCallback {
    fun onParcelableSelected(fragment: FragmentActivity, parcelable: Parcelable?)
}
