/*
 * Holds the CardView root of a design card together with its Next button, card image and title,
 * all passed in through the constructor. There is no inflate or bind here, so whoever creates it
 * must supply views already found; getRoot returns the card.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_select_design_card: the chosen card design, its name and the Next
 * button. SelectDesignCardFragment looks the views up itself.
 */
public final class CardDesignBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatImageView cardImage;

    @NonNull
    public final AppCompatTextView cardTitle;

    /**
     * Fields are assigned as given, with no lookup or check.
     */
    public CardDesignBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatImageView cardImage, @NonNull AppCompatTextView cardTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardImage = cardImage;
        this.cardTitle = cardTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
