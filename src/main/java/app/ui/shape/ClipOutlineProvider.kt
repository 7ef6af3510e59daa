/*
 * Supplies a view outline from a NotchShape path. On API 30 and later, setPath accepts any path.
 * Earlier versions use setConvexPath, and if that rejects the path, the owner is switched to the
 * fallback provider.
 */
package app.ui.shape

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class ClipOutlineProvider(val shape: NotchShape, val fallbackProvider: ViewOutlineProvider?) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline?.setPath(shape.outlinePath)
        } else {
            try {
                outline?.setConvexPath(shape.outlinePath)
            } catch (e: IllegalArgumentException) {
                // The fallback takes effect from the owner's next outline query.
                shape.owner.outlineProvider = fallbackProvider
            }
        }
    }
}
