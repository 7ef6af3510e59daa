/*
 * Pager adapter whose pages are exactly the fragments in mFragmentList, in list order; callers
 * fill the list.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0_2

class TabPagerAdapter(fragmentManager: FragmentManager) :
    f0_2(fragmentManager) {

    val mFragmentList = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
