/*
 * Holds a CustomLinearLayout root with two text fields, a bottom button and a field container, all
 * supplied by the caller. getRoot returns the root, and no lookup is done.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class EditFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomLinearLayout rootView;
    @NonNull
    public final TextInputEditText firstField;
    @NonNull
    public final BottomButton bottomButton;
    @NonNull
    public final TextInputEditText secondField;
    @NonNull
    public final CustomLinearLayout fieldContainer;

    /**
     * The argument order is button, first field, second field, container, which differs from the
     * field declaration order. Swapping the two TextInputEditText arguments still compiles but
     * exchanges firstField and secondField.
     */
    public EditFormLayoutBinding(@NonNull CustomLinearLayout rootView, @NonNull BottomButton buttonNext,
            @NonNull TextInputEditText fieldCardName, @NonNull TextInputEditText fieldExpires,
            @NonNull CustomLinearLayout lytLinearBase) {
        this.rootView = rootView;
        this.firstField = fieldCardName;
        this.bottomButton = buttonNext;
        this.secondField = fieldExpires;
        this.fieldContainer = lytLinearBase;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
