/*
 * Inflates item_card_type and binds one card type page under a ConstraintLayout root: the card
 * image, name, description, four value texts and the select button. bind looks the eight views up
 * in a fixed order and builds the binding only when all of them are found. The first missing view
 * ends the lookups with a NullPointerException carrying its resource name. inflate with
 * attachToParent adds the new root to parent before binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * View binding for item_card_type: one card type page of the card type carousel (SelectCardTypeFragment).
 */
public final class CardTypeItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView imgSelectCardType;
    @NonNull public final AppCompatTextView tvCardName;
    @NonNull public final AppCompatTextView tvCardContent;
    @NonNull public final AppCompatTextView tvFeeValue;
    @NonNull public final AppCompatTextView tvIdentificationValue;
    @NonNull public final AppCompatTextView tvMaxAmountOfUserValue;
    @NonNull public final AppCompatTextView tvMaxBalanceValue;
    @NonNull public final AppCompatButton btnSelectCard;

    public CardTypeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgSelectCardType,
            @NonNull AppCompatTextView tvCardName,
            @NonNull AppCompatTextView tvCardContent,
            @NonNull AppCompatTextView tvFeeValue,
            @NonNull AppCompatTextView tvIdentificationValue,
            @NonNull AppCompatTextView tvMaxAmountOfUserValue,
            @NonNull AppCompatTextView tvMaxBalanceValue,
            @NonNull AppCompatButton btnSelectCard
    ) {
        this.rootView = rootView;
        this.imgSelectCardType = imgSelectCardType;
        this.tvCardName = tvCardName;
        this.tvCardContent = tvCardContent;
        this.tvFeeValue = tvFeeValue;
        this.tvIdentificationValue = tvIdentificationValue;
        this.tvMaxAmountOfUserValue = tvMaxAmountOfUserValue;
        this.tvMaxBalanceValue = tvMaxBalanceValue;
        this.btnSelectCard = btnSelectCard;
    }

    @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static CardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent without attaching; addView then attaches here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_card_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static CardTypeItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that after a break it identifies the failing
        // view. A layout lacking tvFeeValue, for instance, is reported as tvFeeValue even if later
        // views are missing too.
        missingId: {
            id = R.id.imgSelectCardType;
            AppCompatImageView imgSelectCardType = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectCardType == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardContent;
            AppCompatTextView tvCardContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCardContent == null) {
                break missingId;
            }
            id = R.id.tvFeeValue;
            AppCompatTextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeValue == null) {
                break missingId;
            }
            id = R.id.tvIdentificationValue;
            AppCompatTextView tvIdentificationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentificationValue == null) {
                break missingId;
            }
            id = R.id.tvMaxAmountOfUserValue;
            AppCompatTextView tvMaxAmountOfUserValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxAmountOfUserValue == null) {
                break missingId;
            }
            id = R.id.tvMaxBalanceValue;
            AppCompatTextView tvMaxBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxBalanceValue == null) {
                break missingId;
            }
            id = R.id.btnSelectCard;
            AppCompatButton btnSelectCard = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCard == null) {
                break missingId;
            }
            // All eight views were found; the cast requires the root to be a ConstraintLayout.
            return new CardTypeItemBinding((ConstraintLayout) rootView, imgSelectCardType, tvCardName, tvCardContent, tvFeeValue, tvIdentificationValue, tvMaxAmountOfUserValue, tvMaxBalanceValue, btnSelectCard);
        }
        // Reached only after a break; getResourceName turns id into the full package:id/name
        // string used in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
