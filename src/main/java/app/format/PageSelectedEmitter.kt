package app.format

import androidx.viewpager.widget.ViewPager
import io.reactivex.subjects.PublishSubject

/**
 * Publishes the index of each newly selected ViewPager page to the subject and ignores scroll
 * progress and scroll-state changes.
 */
class PageSelectedEmitter(private val emitter: PublishSubject<Int>) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(p: Int, f: Float, i: Int) {}
    override fun onPageSelected(i: Int) {
        emitter.onNext(i)
    }
    override fun onPageScrollStateChanged(i: Int) {}
}
