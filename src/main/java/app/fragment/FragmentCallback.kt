package app.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the account settings screen from the given activity with the given arguments.
 */
interface FragmentCallback {
    fun onFragmentReady(fromActivity: FragmentActivity, bundle: Bundle)
}
