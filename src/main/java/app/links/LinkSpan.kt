/*
 * Clickable text span that passes its url, or an empty string when null, to clickListener, which
 * must be set.
 */
package app.links

import android.text.style.ClickableSpan
import android.view.View

class LinkSpan : ClickableSpan() {
  var url : String? = null

  var clickListener : LinkClickListener? = null

  override fun onClick(widget : View) {
    this.clickListener!!.onLinkClick(this.url.orEmpty())
  }
}
