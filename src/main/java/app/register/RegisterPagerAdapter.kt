/*
 * Supplies a fixed set of five pages at positions 0 to 4 and builds a new fragment instance on
 * every getItem call, so no page is cached here.
 */
package app.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0_2
import app.selsarel.SelsaRelFragment
import app.userinfo.UserInformationFragment
import card.create.CreateCardFragment
import app.registration.ConfirmSmsFragment
import app.registration.RegisterFragment2

class RegisterPagerAdapter(fragmentManager: FragmentManager) : f0_2(fragmentManager) {

    override fun getCount(): Int = 5

    /**
     * Positions outside 0 to 4 yield an empty Fragment. getCount must be kept in step with this
     * table.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> RegisterFragment2()
            1 -> ConfirmSmsFragment()
            2 -> UserInformationFragment()
            3 -> CreateCardFragment()
            4 -> SelsaRelFragment()
            else -> Fragment()
        }
    }
}
