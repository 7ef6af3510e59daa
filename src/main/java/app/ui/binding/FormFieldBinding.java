package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

/**
 * Holds an input with its TextInputLayout, an action button and a container. The container is kept
 * apart from the root, though both are CustomRelativeLayout.
 */
public final class FormFieldBinding implements z2.a_2 {

    @NonNull
    public final CustomRelativeLayout rootView;

    @NonNull
    public final BottomButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final CustomRelativeLayout fieldContainer;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Only stores the given references; getRoot returns root.
     */
    public FormFieldBinding(@NonNull CustomRelativeLayout root, @NonNull BottomButton actionButton, @NonNull TextInputEditText inputField, @NonNull CustomRelativeLayout fieldContainer, @NonNull TextInputLayout inputLayout) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.fieldContainer = fieldContainer;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
