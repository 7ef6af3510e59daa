/*
 * Pairs a ConstraintLayout root with one text view and returns the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView text;

    public SingleConstraintBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText
    ) {

        this.root = root;
        // The titleText argument is stored in the field named text, so callers read it as
        // binding.text.
        this.text = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
