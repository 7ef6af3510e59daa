/*
 * Bundles a home-screen card's views under a ConstraintLayout root: an action button, a CardView,
 * a left and a right image, and a caption. The constructor stores each argument in the field of
 * the same position, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardHomeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final CardView card;
    @NonNull public final AppCompatImageView leftImage;
    @NonNull public final AppCompatImageView rightImage;
    @NonNull public final AppCompatTextView caption;

    public CardHomeBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton actionButton,
            @NonNull CardView card,
            @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView rightImage,
            @NonNull AppCompatTextView caption
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.card = card;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.caption = caption;
    }

    /**
     * Returns the outer ConstraintLayout. The CardView is a separate field, so callers who attach
     * the card as a whole should use this root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
