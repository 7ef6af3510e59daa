package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_add_new_credit_card: the card list's last row, "use a new card"; CreditCardAdapter looks the views up itself.
 */
public final class ItemAddNewCreditCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgSelectItemCreditCard;

    @NonNull
    public final LinearLayout llContainerItemCard;

    public ItemAddNewCreditCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgSelectItemCreditCard, @NonNull LinearLayout llContainerItemCard) {
        this.rootView = rootView;
        this.imgSelectItemCreditCard = imgSelectItemCreditCard;
        this.llContainerItemCard = llContainerItemCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
