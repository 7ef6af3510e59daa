package app.extensions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/*
 * Extension helpers of this package as the phone-change links call them, with the receiver as the
 * first argument; each does what the extension of the same name does.
 */

fun setViewEnabled(view: View, enabled: Boolean) = view.setViewEnabled(enabled)

fun startActivityFromFragment(fragment: Fragment, cls: KClass<*>, args: Bundle?) =
    fragment.startActivityFromFragment(cls, args)
