/*
 * Handles toolbar clicks for FenneVikFragment: back pops the fragment's navigation back stack, and
 * close does nothing.
 */
package fennevik

import androidx.navigation.fragment.findNavController
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.unsubscription.screens.feedback.FenneVikFragment

class FeedbackToolbarListener(private val fragment: FenneVikFragment) : MainToolbar.ToolbarListener {

    override fun onBackClick() {
        fragment.findNavController().popBackStack()
    }

    override fun onCloseClick() {

    }
}
