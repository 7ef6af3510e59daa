package app.tasks2

import app.ui.shape.ClipOutlineProvider
import app.ui.shape.NotchShape
import jp.velmero.R
import notification.dialog.ImportanceNotificationDialog

/**
 * [Runnable] that runs one of several actions on [target], picked by [kind].
 */
class RunnableTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Kinds other than 10 reach the last branch and need an ImportanceNotificationDialog
        // target.
        when (kind) {
        10 -> {
        (target as NotchShape).apply {
            // The current provider is captured before being replaced and handed to the new one.
            val provider = owner.outlineProvider
            owner.outlineProvider = ClipOutlineProvider(this, provider)
        }
        }
        else -> {
        ((target as ImportanceNotificationDialog)).apply {
            // requireView() throws if the view is gone when this runs; the view is the binding's
            // root.
            val root = requireView()
            val currentHeight = root.height
            val maxHeight =
                requireContext().resources.getDimensionPixelSize(R.dimen.importance_dialog_max_height)

            // Only shrinks: 900 px with a 600 px cap becomes 600; 400 px is left as is.
            if (currentHeight > maxHeight) {
                val params = root.layoutParams
                params.height = maxHeight
                root.layoutParams = params
            }
        }
        }
        }
    }
}
