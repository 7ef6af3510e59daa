package app.fragment

import android.os.Bundle
import androidx.fragment.app.q_2

/**
 * Receives the fragment manager and saved state once a fragment is ready.
 */
interface FragmentCallback {
    fun onFragmentReady(fragmentManager: q_2, savedState: Bundle)
}
