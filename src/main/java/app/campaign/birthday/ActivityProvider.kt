/*
 * Supplies a fragment's host activity on demand; requireActivity throws when the fragment is
 * detached.
 */
package app.campaign.birthday

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(
    private val fragment: Fragment
) :
    Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
