/*
 * Holds the views of one saved card's row inside a LinearLayout root: the selection mark, the
 * card-type icon, the card number and the holder-and-expiry line. It has no inflate or lookup of
 * its own, so whoever constructs it supplies views already found, and getRoot returns the row.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a saved card's row (itemCreditCard inside item_swipe_credit_card); CreditCardAdapter looks the views up itself.
 */
public final class ItemCreditCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgSelectItemCreditCard;

    @NonNull
    public final AppCompatImageView ivCardType;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    @NonNull
    public final AppCompatTextView tvHolderAndExpire;

    /**
     * Stores the given views as they are; nothing here checks that they belong to rootView.
     */
    public ItemCreditCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgSelectItemCreditCard, @NonNull AppCompatImageView ivCardType, @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvHolderAndExpire) {
        this.rootView = rootView;
        this.imgSelectItemCreditCard = imgSelectItemCreditCard;
        this.ivCardType = ivCardType;
        this.tvCardNumber = tvCardNumber;
        this.tvHolderAndExpire = tvHolderAndExpire;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
