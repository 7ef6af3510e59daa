/*
 * Click callback with an empty body, shared as a single object.
 */
package app.identify

import android.view.View

internal object NoOpClickListener : (View) -> Unit {
    override fun invoke(p1: View) {}
}
