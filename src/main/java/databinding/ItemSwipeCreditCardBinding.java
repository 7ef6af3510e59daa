package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.swipemenu.SwipeMenuLayout;

/**
 * View binding for item_swipe_credit_card: a saved card's row with the delete button a swipe uncovers; CreditCardAdapter looks the views up itself.
 */
public final class ItemSwipeCreditCardBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final ItemCreditCardBinding itemCreditCard;

    @NonNull
    public final LinearLayout viewDelete;

    public ItemSwipeCreditCardBinding(@NonNull SwipeMenuLayout rootView, @NonNull ItemCreditCardBinding itemCreditCard, @NonNull LinearLayout viewDelete) {
        this.rootView = rootView;
        this.itemCreditCard = itemCreditCard;
        this.viewDelete = viewDelete;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }
}
