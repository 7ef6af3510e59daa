/*
 * Holds a row's views under a RelativeLayout root: an image, a text label and three line views.
 * The constructor renames the generic icon and separator arguments into fields named for their
 * roles. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Takes the same six arguments in the same order as IconRowBinding's constructor, named after the
 * views of the setting option row.
 */
public final class IconDividerBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    /**
     * imgChecked receives the icon argument.
     */
    @NonNull public final AppCompatImageView imgChecked;
    @NonNull public final AppCompatTextView label;
    @NonNull public final View viewLineBottom;
    @NonNull public final View viewLineBottomPadding;
    @NonNull public final View viewLineTop;

    public IconDividerBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull View separator3
    ) {
        this.root = root;
        this.imgChecked = icon;
        this.label = label;
        // separator1 becomes viewLineBottom, separator2 viewLineBottomPadding and separator3
        // viewLineTop. The first separator argument is therefore the bottom line and the third is
        // the top.
        this.viewLineBottom = separator1;
        this.viewLineBottomPadding = separator2;
        this.viewLineTop = separator3;
    }

    /**
     * Returns the RelativeLayout root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
