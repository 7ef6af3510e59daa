/*
 * Finds http and https URLs in a text view's text and marks each match with a LinkSpan that
 * reports the matched URL to the given listener, then turns on link movement for the view.
 */
package app.links

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Matcher
import java.util.regex.Pattern

object Linkifier {
  @JvmStatic
  fun linkify(tv : AppCompatTextView, clickInterface : LinkClickListener) {
    val text : String = tv.text.toString()
    val pattern : Pattern = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:\\#\\?\\=\\&\\;\\%\\~\\+]+")
    val matcher : Matcher = pattern.matcher(tv.text)
    while(matcher.find()) {
      var textstart : Int = matcher.start()
      var textEnd : Int = matcher.end()
      var spannableString : SpannableString = SpannableString(tv.text)
      var link : LinkSpan = LinkSpan()
      link.url = text.substring(textstart, textEnd)
      link.clickListener = clickInterface
      spannableString.setSpan(link, textstart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      tv.text = spannableString
    }
    tv.linksClickable = true
    tv.movementMethod = LinkMovementMethod.getInstance()
    tv.isFocusable = false
  }
}
