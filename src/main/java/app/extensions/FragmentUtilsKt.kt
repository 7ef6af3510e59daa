/*
 * Navigation helpers called from activities: find a fragment by container, pop the back stack,
 * start activities with arguments under "EXTRA_ARGS", swap a container's fragment, and jump to a
 * maintenance screen that replaces the current task.
 */
package app.extensions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.links.TransitionType
import app.sms2.BaseActivity
import app.sms2.BaseSmsFragment
import kotlin.reflect.KClass

fun AppCompatActivity.findFragmentAt(id: Int): Fragment? {
    return supportFragmentManager.findFragmentById(id)
}

fun BaseActivity<*, *>.popBackStackIfPossible(): Boolean {
    // popBackStack is asynchronous, so the result only says whether a pop was requested.
    val canPop = supportFragmentManager.backStackEntryCount > 0
    if (canPop) {
        supportFragmentManager.popBackStack()
    }
    return canPop
}

fun FragmentActivity.popBackStackToIndex(index: Int) {
    if (supportFragmentManager.backStackEntryCount > 0) {
        // index counts from the top: with 5 entries and index 1, entry 4 (the newest) is chosen.
        // index must be from 1 to the entry count, because 0 would ask for entry 5.
        val entry =
            supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - index)
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the chosen entry and every entry
        // above it are popped.
        supportFragmentManager.popBackStack(entry.id, 1)
    }
}


fun AppCompatActivity.startActivityWithArgs(cls: KClass<*>, args: Bundle?) {
    val intent = Intent(this, cls.java)
    intent.putExtra("EXTRA_ARGS", args)
    startActivity(intent)
}

fun FragmentActivity.openMaintenanceScreen(bundle: Bundle) {
    val intent = Intent()
    // Targets the activity by its class name inside this app's package.
    intent.setClassName(
        applicationContext.packageName,
        "jp.velmero.feature.commons.maintenance.MaintenanceActivity"
    )
    intent.putExtras(bundle)
    // Clears the current task, so Back does not return to screens opened before.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
    finish()
}


fun AppCompatActivity.replaceFragment(
    id: Int,
    fragment: BaseSmsFragment<*, *>,
    addToBackStack: Boolean = true,
    tag: String = fragment::class.java.simpleName,
    animateType: TransitionType = TransitionType.FADE
) {
    // Skips the transaction once the activity is finishing or destroyed.
    if (isFinishing || isDestroyed) return
    val ft = supportFragmentManager.beginTransaction()
    applyTransitionAnimation(ft, animateType)
    if (addToBackStack) ft.addToBackStack(tag)
    // Replace removes the fragments already in the container before adding this one.
    ft.replace(id, fragment, tag)
    ft.commit()
}
