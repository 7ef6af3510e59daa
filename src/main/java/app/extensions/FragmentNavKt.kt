/*
 * Navigation helpers called from fragments. Activity launches put the caller's bundle under
 * "EXTRA_ARGS". Back-stack pops happen only when entries exist. addFragmentToChild first removes
 * any child fragment with the same tag, then adds the new one in a second transaction that
 * applyTransitionAnimation decorates before commit.
 */
package app.extensions

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.links.TransitionType
import app.sms2.BaseSmsFragment
import jp.velmero.R
import kotlin.reflect.KClass
import notification.dialog.ImportanceNotificationDialog

fun Fragment.startActivityFromFragment(cls: KClass<*>, args: Bundle?) {
    val intent = Intent(context, cls.java)
    intent.putExtra("EXTRA_ARGS", args)
    startActivity(intent)
}

fun Fragment.startActivity(cls: KClass<*>, args: Bundle?) = startActivityFromFragment(cls, args)

fun BaseSmsFragment<*, *>.startActivityForResultFromFragment(
    cls: KClass<*>,
    args: Bundle?,
    replyCode: Int
) {
    val intent = Intent(context, cls.java)
    intent.putExtra("EXTRA_ARGS", args)
    startActivityForResult(intent, replyCode)
}

fun BaseSmsFragment<*, *>.popBackStackIfAny() {
    // fragmentManager is null when the fragment is not attached; nothing happens then.
    fragmentManager?.let { fm ->
        if (fm.backStackEntryCount > 0) fm.popBackStack()
    }
}

/**
 * False before the dialog has been created, and false while the fragment is being removed, even if
 * the dialog is still visible.
 */
val ImportanceNotificationDialog.isDialogShowing: Boolean
    get() = dialog != null && dialog!!.isShowing && !isRemoving

fun ImportanceNotificationDialog.isDisplayed(): Boolean = isDialogShowing

fun Fragment.addFragmentToChild(
    id: Int,
    fragment: BaseSmsFragment<*, *>,
    addToBackStack: Boolean = true,
    tag: String = fragment::class.java.simpleName,
    animateType: TransitionType = TransitionType.FADE
) {
    // Check basic safety
    val activity = activity
    // Returns without any change when the fragment or its host activity is gone or going.
    if (isDetached || isRemoving || activity == null || activity.isFinishing || activity.isDestroyed) return
    // A fragment already shown under the same tag is taken out first
    val previous = childFragmentManager.findFragmentByTag(tag)
    if (previous != null && !previous.isDetached) {
        // Committed immediately, so the old fragment is removed before the new one is added under
        // the same tag.
        childFragmentManager.beginTransaction().remove(previous).commitNowAllowingStateLoss()
    }
    val ft = childFragmentManager.beginTransaction()
    applyTransitionAnimation(ft, animateType)
    // The back-stack entry takes the tag as its name, so it can later be found by that tag.
    if (addToBackStack) ft.addToBackStack(tag)
    ft.add(id, fragment, tag)
    // Plain commit is asynchronous, unlike the removal above.
    ft.commit()
}

/**
 * Sets the enter, exit, pop-enter and pop-exit animations in that order; 0 means no animation for
 * that slot. FADE and BOTTOM_UP get identical settings, and any other type leaves the transaction
 * unanimated.
 */
fun applyTransitionAnimation(ft: FragmentTransaction, animateType: TransitionType) {
    when (animateType) {
        TransitionType.FADE -> {
            ft.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)
        }

        TransitionType.BOTTOM_UP -> {
            ft.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)
        }

        // Slides in from the right going forward and out to the right when popped.
        TransitionType.SLIDE_TO_LEFT -> {
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        else -> {}
    }
}
