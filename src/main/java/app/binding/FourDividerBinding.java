/*
 * Holds a RelativeLayout root with an icon, a text view and three divider views. The constructor
 * accepts them in a different order from the field declarations and maps each by name. getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class  FourDividerBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View firstDivider;
    @NonNull public final View secondDivider;
    @NonNull public final View thirdDivider;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView content;

    /**
     * The argument order is root, icon, three dividers, then the label. The second argument
     * becomes icon and the last becomes content.
     */
    public FourDividerBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivLogo,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull View thirdDivider,
            @NonNull AppCompatTextView tvLabel
    ) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.icon = ivLogo;
        this.content = tvLabel;
    }

    /**
     * Returns the RelativeLayout root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
