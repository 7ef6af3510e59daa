/*
 * View-layer helpers for visibility, hiding the keyboard, transparent system bars, image loading
 * and tappable text. Both keyboard helpers end in hideKeyboardFrom, which hides the soft input for
 * the given view's window. The uri and url loaders clear any earlier Glide request on the view
 * before starting, and the uri loader also cancels any pending Picasso request. The other two
 * loaders start a new Glide load directly.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sms2.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import java.io.File
import jp.velmero.R

val RecyclerView.ViewHolder.itemContext: Context get() = itemView.context

fun View.hideView() {
    visibility = View.GONE
}

fun View.setViewVisible(visibile: Boolean) {
    visibility = if (visibile) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) = setViewVisible(visible)

/**
 * Unlike setViewVisible, hiding here keeps the view's space in the layout.
 */
fun View.setViewInvisible(visibile: Boolean) {
    visibility = if (visibile) View.VISIBLE else View.INVISIBLE
}

fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
}

fun View.enableView() {
    isEnabled = true
}

fun BaseActivity<*, *>.hideKeyboardOfActivity() {
    // When nothing has focus, a new View made from this activity is passed in place of the focused
    // one.
    hideKeyboardFrom(currentFocus ?: View(this))
}

/** The same, called with the screen as argument. */
@JvmName("hideKeyboardOf")
fun hideKeyboardOfActivity(activity: BaseActivity<*, *>) = activity.hideKeyboardOfActivity()

fun Fragment.hideKeyboardOfFragment() {
    // Does nothing if the fragment has no view or no activity.
    activity?.hideKeyboardFrom(view ?: return)
}

fun FragmentActivity.hideKeyboardFrom(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Window.setTransparentStatusBar(context: Context) {
    // This flag lets the window draw its own system bar backgrounds, so the two colors set next
    // take effect.
    this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor   = ContextCompat.getColor(context, R.color.transparent)
    navigationBarColor = ContextCompat.getColor(context, R.color.transparent)
    setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_status_bar_gradient))
}

// Clears any pending Glide load, then loads the uri with Picasso, resized to the view and center-cropped.
fun AppCompatImageView.loadImageUri(uri: Uri?) {
    uri?.let {
        Glide.with(context).clear(this)
        Picasso.get().cancelRequest(this)
        Picasso.get()
            .load(uri)
            .let { if (width > 0 || height > 0) it.resize(width, height) else it.fit() }
            .centerCrop()
            .into(this)
    }
}

fun AppCompatImageView.loadImageUrl(url: String?) {
    url?.let {
        Glide.with(context).clear(this)
        Glide.with(context)
            .load(url)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .dontAnimate()
            .into(this)
    }
}

fun AppCompatImageView.loadBitmap(bitmap: Bitmap?) {
    bitmap?.let {
        Glide.with(context)
            .asDrawable()
            .load(bitmap)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(this)
    }
}

fun AppCompatImageView.loadImageFile(path: String?) {
    path?.let {
        Glide.with(context)
            .load(File(path))
            .centerCrop()
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .dontAnimate()
            .into(this)
    }
}

fun AppCompatImageView.clearGlide() {
    val request =  Glide.with(context)
    request.clear(this)
}

fun TextView.setClickablePart(color: Int, clickablePart: String, onClick: () -> Unit) {
    val spannableString = SpannableString(text)
    val clickableSpan = ClickableLinkSpan { onClick() }
    // Only the first occurrence is styled, and clickablePart must be in the text, or start is -1.
    // For the text "Agree to Terms" with "Terms", start is 9 and end is 14.
    val start = spannableString.indexOf(clickablePart)
    val end = start + clickablePart.length
    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // The ClickableSpan receives taps only through LinkMovementMethod. The transparent highlight
    // color removes the tinted flash when the text is touched.
    movementMethod = LinkMovementMethod.getInstance()
    isClickable     = true
    highlightColor  = Color.TRANSPARENT
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun MaterialCardView.setCardStrokeSelected(isSelected: Boolean) {
    // Selected cards get the primary-color stroke, and all others get white.
    if (isSelected) this.strokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
    else this.strokeColor = ContextCompat.getColor(context, R.color.White)
}
