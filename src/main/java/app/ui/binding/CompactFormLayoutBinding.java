package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Single-field variant: one input with its layout, plus the bottom button.
 */
public final class CompactFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomLinearLayout rootView;
    @NonNull
    public final BottomButton bottomButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final CustomLinearLayout fieldContainer;
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * fieldCardName maps to inputField, textInputLayoutCardName to inputLayout, lytLinearBase to
     * fieldContainer, buttonNext to bottomButton.
     */
    public CompactFormLayoutBinding(@NonNull CustomLinearLayout rootView, @NonNull BottomButton buttonNext,
            @NonNull TextInputEditText fieldCardName, @NonNull CustomLinearLayout lytLinearBase,
            @NonNull TextInputLayout textInputLayoutCardName) {
        this.rootView = rootView;
        this.bottomButton = buttonNext;
        this.inputField = fieldCardName;
        this.fieldContainer = lytLinearBase;
        this.inputLayout = textInputLayoutCardName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
