// Renamed names of androidx.core.content.ContextCompat, as R8 left them in the first commit's code;
// each hands on to the real member.
package y0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic
    fun b(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun d(context: Context): Executor = ContextCompat.getMainExecutor(context)

    object c_2 {
        @JvmStatic
        fun b(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
