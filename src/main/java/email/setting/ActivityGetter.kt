/*
 * Function object returning the fragment's host activity; requireActivity throws if the fragment
 * is detached.
 */
package email.setting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityGetter(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()

}
