// Renamed names of androidx.databinding.adapters.TextViewBindingAdapter, as R8 left them in the first
// commit's code; each hands on to the real member.
package s1

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

object c_2 {
    @JvmStatic
    fun a(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}
