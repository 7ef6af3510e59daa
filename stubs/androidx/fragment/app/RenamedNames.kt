// Renamed names of outside libraries (androidx.fragment.app), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package androidx.fragment.app

typealias f0_2 = androidx.fragment.app.FragmentPagerAdapter
typealias i0_2 = androidx.fragment.app.FragmentStatePagerAdapter
typealias n_2 = androidx.fragment.app.DialogFragment
typealias q_2 = androidx.fragment.app.FragmentActivity
