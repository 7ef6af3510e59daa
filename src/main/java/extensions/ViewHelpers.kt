package extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatYen as appFormatYen
import app.extensions.orZero as appOrZero
import app.extensions.startActivityFromFragment as appStartActivityFromFragment
import kotlin.reflect.KClass

/*
 * The view and format helpers the pay-later repayment screens import from `extensions`
 * (missing from the first commit); each does what the `app.extensions` helper of the same name does.
 */

/** Shown (VISIBLE) or gone (GONE). */
fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** setViewVisible called with the view as its first argument. */
@JvmName("setViewVisibleOf")
fun setViewVisible(view: View, visible: Boolean) = view.setViewVisible(visible)

/** Shows [view] when [show] holds, else hides it (GONE). */
fun showView(view: View, show: Boolean) = view.setViewVisible(show)

fun hideView(view: View) = view.setViewVisible(false)

fun Long?.orZero(): Long = appOrZero()

/** An amount as the app writes yen (¥1,000). */
fun Long.formatYen(): String = appFormatYen()

/** The context of the row a view holder shows. */
fun RecyclerView.ViewHolder.getItemContext(): Context = itemView.context

fun Fragment.startActivityFromFragment(cls: KClass<*>, args: Bundle?) = appStartActivityFromFragment(cls, args)
