// R8's merged helper under a library's package, as the first commit's bindings call it: i1_2.l(view, id)
// hands on to androidx.viewbinding.ViewBindings.findChildViewById.
package androidx.datastore.preferences.protobuf

import android.view.View
import androidx.viewbinding.ViewBindings

object i1_2 {
    @JvmStatic
    fun l(view: View?, id: Int): View? = view?.let { ViewBindings.findChildViewById(it, id) }

    @JvmStatic
    @JvmName("lOf")
    fun <T : View> l(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
