package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.extensions.applyTransitionAnimation
import app.links.TransitionType

/**
 * Replaces the fragment in the container [sourceId] (the names LinkCardActivity uses), as
 * app.extensions.replaceFragment does for BaseSmsFragment screens: nothing once the activity is
 * finishing, the transition set before the replace, a back-stack entry named [tag] if asked.
 */
fun AppCompatActivity.replaceFragment(
    sourceId: Int,
    destinationFragment: Fragment,
    addToBackStack: Boolean = true,
    tag: String = destinationFragment::class.java.simpleName,
    transition: TransitionType = TransitionType.FADE
) {
    if (isFinishing || isDestroyed) return
    val ft = supportFragmentManager.beginTransaction()
    applyTransitionAnimation(ft, transition)
    if (addToBackStack) ft.addToBackStack(tag)
    ft.replace(sourceId, destinationFragment, tag)
    ft.commit()
}
