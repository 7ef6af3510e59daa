/*
 * Bundles the views of a card detail layout: a RelativeLayout root, a ConstraintLayout, a
 * MaterialCardView, two row layouts, three images, ten numbered text views and one LinearLayout.
 * The constructor copies each argument into the field of the same name and getRoot returns the
 * root, so callers read every view through a final field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardDetailBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ConstraintLayout clConfirmCard;

    @NonNull
    public final MaterialCardView materialCardView;

    @NonNull
    public final RelativeLayout rowFirst;

    @NonNull
    public final RelativeLayout rowSecond;

    @NonNull
    public final AppCompatImageView imgCard;

    @NonNull
    public final AppCompatImageView imgCardBackground;

    @NonNull
    public final AppCompatImageView imgTextVisa;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final AppCompatTextView textSix;

    /**
     * Typed as a LinearLayout, not a text view; it sits between textSix and textSeven both in the
     * field list and in the argument list.
     */
    @NonNull
    public final LinearLayout tvInternetOnly;

    @NonNull
    public final AppCompatTextView textSeven;

    @NonNull
    public final AppCompatTextView textEight;

    @NonNull
    public final AppCompatTextView textNine;

    @NonNull
    public final AppCompatTextView textTen;

    /**
     * The icons come before materialCardView and the rows, which differs from the field order. Most
     * parameters are AppCompatTextView, so a swap still compiles.
     */
    public CardDetailBinding(
            @NonNull RelativeLayout root,
            @NonNull ConstraintLayout clConfirmCard,
            @NonNull AppCompatImageView imgCard,
            @NonNull AppCompatImageView imgCardBackground,
            @NonNull AppCompatImageView imgTextVisa,
            @NonNull MaterialCardView materialCardView,
            @NonNull RelativeLayout rowFirst,
            @NonNull RelativeLayout rowSecond,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree,
            @NonNull AppCompatTextView textFour,
            @NonNull AppCompatTextView textFive,
            @NonNull AppCompatTextView textSix,
            @NonNull LinearLayout tvInternetOnly,
            @NonNull AppCompatTextView textSeven,
            @NonNull AppCompatTextView textEight,
            @NonNull AppCompatTextView textNine,
            @NonNull AppCompatTextView textTen
    ) {

        // Each final field must be assigned exactly once before the constructor ends, which the
        // compiler enforces, so adding a field means adding both an argument and an assignment.
        this.root = root;

        this.clConfirmCard = clConfirmCard;

        this.imgCard = imgCard;

        this.imgCardBackground = imgCardBackground;

        this.imgTextVisa = imgTextVisa;

        this.materialCardView = materialCardView;

        this.rowFirst = rowFirst;

        this.rowSecond = rowSecond;

        this.textOne = textOne;

        this.textTwo = textTwo;

        this.textThree = textThree;

        this.textFour = textFour;

        this.textFive = textFive;

        this.textSix = textSix;

        // Assigned between textSix and textSeven, matching its argument position.
        this.tvInternetOnly = tvInternetOnly;

        this.textSeven = textSeven;

        this.textEight = textEight;

        this.textNine = textNine;

        this.textTen = textTen;
    }

    /**
     * Returns the outer RelativeLayout, not clConfirmCard or materialCardView, so code that
     * attaches this binding to a parent adds the whole layout.
     */
    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
