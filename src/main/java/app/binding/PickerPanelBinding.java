/*
 * Holds a ConstraintLayout root, two inner ConstraintLayout panels and a NumberPicker, stored from
 * the constructor argument in the same position. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PickerPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * leftPanel and rightPanel have the same type as root. Their order in the constructor alone
     * decides which view each field holds.
     */
    @NonNull public final ConstraintLayout leftPanel;
    @NonNull public final ConstraintLayout rightPanel;
    @NonNull public final NumberPicker numberPicker;

    public PickerPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout leftPanel,
            @NonNull ConstraintLayout rightPanel,
            @NonNull NumberPicker numberPicker
    ) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.numberPicker = numberPicker;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
