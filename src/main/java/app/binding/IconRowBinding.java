/*
 * Holds a row with a RelativeLayout root, an icon, a text label and three separator views. Each
 * argument is stored in the field of the same name, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView label;
    /**
     * separator1 to separator3 keep the argument order. IconDividerBinding maps the same three
     * positions to bottom, bottom-padding and top lines.
     */
    @NonNull public final View separator1;
    @NonNull public final View separator2;
    @NonNull public final View separator3;

    public IconRowBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull View separator3
    ) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
    }

    /**
     * Returns the RelativeLayout root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
