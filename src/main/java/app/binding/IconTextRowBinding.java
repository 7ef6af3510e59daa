/*
 * Binds an icon and two text views from an inflated RelativeLayout. bind looks up imgInformation,
 * tvTitle and tvDescription through nested null checks and builds the binding only when all three
 * exist. Otherwise it throws once, at the end, naming the lookup that failed. getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    public IconTextRowBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override @NonNull public final View getRoot() { return root; }

    /**
     * Binds dialog_information_icon_charge; a missing view throws NullPointerException naming its
     * resource.
     */
    @NonNull
    public static IconTextRowBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so at the throw it holds the last id tried. For
        // example, if imgInformation is found and tvTitle is not, the message names tvTitle and
        // tvDescription is never looked up.
        int id = R.id.imgInformation;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.tvDescription;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // rootView is cast to RelativeLayout only after all three lookups succeed. A
                    // root of another type throws ClassCastException here.
                    return new IconTextRowBinding((RelativeLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }
        // Reached only when one of the three lookups returned null, since the success path returns
        // inside the innermost check.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
