/*
 * Exposes a ConstraintLayout root and titleText, the constructor's second argument. getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView titleText;

    /**
     * The second argument becomes titleText. The third argument is not assigned to any field.
     */
    public SingleTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView singleText
    ) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
