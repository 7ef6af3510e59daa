/*
 * Wraps a no-argument callback as a span so a stretch of text can be tapped.
 */
package app.extensions

import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(val onClickAction: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        onClickAction()
    }
}
