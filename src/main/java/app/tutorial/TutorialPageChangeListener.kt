/*
 * Relabels the tutorial fragment's button whenever ViewPager2 selects a page. It reaches into the
 * fragment's binding, keeps the button selected, and shows the next label on pages 0 and 1 and the
 * issuance-complete label on page 2.
 */
package app.tutorial

import androidx.viewpager2.widget.ViewPager2
import jp.velmero.R

class TutorialPageChangeListener(private val fragment: TutorialFragment2) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Any other position leaves the button unchanged.
        when (position) {
            0 -> {
                fragment.binding.apply {
                    button.setButtonSelected(true)
                    button.setContent(fragment.resources.getString(R.string.button_next))
                }
            }

            1 -> {
                fragment.binding.apply {
                    button.setButtonSelected(true)
                    button.setContent(fragment.resources.getString(R.string.button_next))
                }
            }

            2 -> {
                fragment.binding.apply {
                    button.setButtonSelected(true)
                    button.setContent(fragment.resources.getString(R.string.button_issuance_complete))
                }
            }
        }
    }
}
