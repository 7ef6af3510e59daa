/*
 * Holds a LinearLayout root with one button and one text label, all passed in through the
 * constructor. getRoot hands back the root to meet the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatButton button;
    @NonNull public final AppCompatTextView label;

    public ButtonBarBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton button,
            @NonNull AppCompatTextView label
    ) {
        this.root = root;
        this.button = button;
        this.label = label;
    }

    /**
     * Returns the LinearLayout root, not the button or the label.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
