/*
 * Updates the tutorial fragment's single button whenever the pager settles on a page. Pages 0 and
 * 1 show an enabled "next" button. Page 2 either starts card issuance or shows completion,
 * depending on the fragment's isCardIssued flag.
 */
package tutorial

import androidx.viewpager2.widget.ViewPager2
import app.register.ProfileSubscriptionFactory
import jp.velmero.R
import jp.velmero.feature.auth.register.tutorial.TutorialFragment

class TutorialPageChangeListener(private val fragment: TutorialFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Positions other than 0, 1 and 2 match no branch and leave the button as it was.
        when (position) {
            0 -> {
                fragment.binding.button.setButtonSelected(true)
                fragment.binding.button.setContent(fragment.resources.getString(R.string.button_next))
            }
            1 -> {
                fragment.binding.button.setButtonSelected(true)
                fragment.binding.button.setContent(fragment.resources.getString(R.string.button_next))
            }
            2 -> {
                // While no card is issued, the button is shown unselected with the issuing text,
                // and issuance starts.
                if (!fragment.isCardIssued) {
                    fragment.binding.button.setButtonSelected(false)
                    fragment.binding.button.setContent(fragment.resources.getString(R.string.button_issuing))

                    // Runs on every selection of page 2 while isCardIssued is false. Swiping away
                    // and back requests issuance again.
                    fragment.viewModelLazy.value.issueCard(ProfileSubscriptionFactory(fragment.viewModelLazy.value))
                } else {
                    fragment.binding.button.setButtonSelected(true)
                    fragment.binding.button.setContent(fragment.resources.getString(R.string.button_issuance_complete))
                }
            }
        }
    }

}
