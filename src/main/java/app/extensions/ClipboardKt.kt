/*
 * Helpers for copying text to the system clipboard, reading a null Long as zero, and showing a
 * Long as a yen amount.
 */
package app.extensions

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import app.sms2.BaseActivity

fun BaseActivity<*, *>.copyToClipboard(text: CharSequence) {
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    // The text serves as both the clip's label and its content.
    val clip = ClipData.newPlainText(text, text)
    // If the clipboard service is unavailable, nothing is copied and no error is raised.
    clipboard?.setPrimaryClip(clip)
}

fun Long?.orZero(): Long {
    return if (this != null) this else 0L
}

/**
 * Uses grouping separators, so 1234567 becomes "¥1,234,567".
 */
val Long.formatYen: String
    get() = "\u00a5%,d".format(this)
