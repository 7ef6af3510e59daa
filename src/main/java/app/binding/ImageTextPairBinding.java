/*
 * Holds an image and two text views under a root of any View type, stored as given to the
 * constructor. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageTextPairBinding implements ViewBinding {
    /**
     * root is declared as plain View, so any view type passes here. Callers that need layout
     * methods must cast it.
     */
    @NonNull public final View root;
    @NonNull public final ImageView imageView;
    @NonNull public final AppCompatTextView primaryText;
    @NonNull public final AppCompatTextView secondaryText;

    public ImageTextPairBinding(
            @NonNull View root,
            @NonNull ImageView imageView,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
