/*
 * Exposes a LinearLayout root and one text view, labelText, taken from the constructor's fourth
 * argument. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LabelIconBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatTextView labelText;

    /**
     * labelText is the last parameter, after iconImage and titleText.
     */
    public LabelIconBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView labelText
    ) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
