package app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.links.TransitionType

// The forms of findFragmentAt and replaceFragment that take the activity as their first argument
// (the password reset and phone change screens call them so); they do what the extensions in
// FragmentUtilsKt do.

fun findFragmentAt(activity: AppCompatActivity, id: Int): Fragment? = activity.findFragmentAt(id)

fun replaceFragment(
    activity: AppCompatActivity,
    id: Int,
    fragment: Fragment,
    addToBackStack: Boolean = true,
    tag: String = fragment::class.java.simpleName,
    transitionType: TransitionType = TransitionType.FADE
) {
    if (activity.isFinishing || activity.isDestroyed) return
    val ft = activity.supportFragmentManager.beginTransaction()
    applyTransitionAnimation(ft, transitionType)
    if (addToBackStack) ft.addToBackStack(tag)
    ft.replace(id, fragment, tag)
    ft.commit()
}

/** replaceFragment for a step fragment on another base than BaseSmsFragment (the phone change's success step). */
@JvmName("replaceStepFragment")
fun AppCompatActivity.replaceFragment(id: Int, fragment: Fragment, addToBackStack: Boolean, tag: String, animateType: TransitionType) =
    replaceFragment(this, id, fragment, addToBackStack, tag, animateType)

