/*
 * Expands a bottom-sheet dialog fully as soon as it is shown, instead of leaving it at its
 * collapsed height.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.velmero.R

class BottomSheetShowListener: DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val d = di as BottomSheetDialog
        // Throws if the dialog is not a BottomSheetDialog or it has no design_bottom_sheet view.
        val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

}
