/*
 * Stores a ConstraintLayout root with two images and two text views passed in by the caller;
 * nothing is looked up or inflated here, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Arguments arrive in the same order as the fields, images first and then texts, and each is
     * kept as given.
     */
    public CardInfoBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText
    ) {

        this.root = root;

        this.firstImage = firstImage;

        this.secondImage = secondImage;

        this.firstText = firstText;

        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
