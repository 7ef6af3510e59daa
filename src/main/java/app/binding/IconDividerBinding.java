package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Takes the same six arguments in the same order as IconRowBinding's constructor, but exposes no
 * label field. Only the icon and separators are reachable here.
 */
public final class IconDividerBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final View separator1;
    @NonNull public final View separator2;
    @NonNull public final View separator3;

    public IconDividerBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull View separator3
    ) {
        this.root = root;
        this.icon = icon;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
    }

    /**
     * Same object as root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
