/*
 * Inflates fragment_card_issuance and binds its root LinearLayout with the card preview, the
 * banner image and the two action buttons. Both inflate overloads end in bind, which finds
 * cardView3, bannerImage, btnCardApplication and btnCardActivation in that order. bind either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.MainCardView;

/**
 * View binding for fragment_card_issuance: the card preview, the campaign banner and the apply and activate buttons of the real card options screen (RealCardOptionFragment).
 */
public final class CardIssuanceBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainCardView cardView3;
    @NonNull public final AppCompatImageView bannerImage;
    @NonNull public final AppCompatButton btnCardApplication;
    @NonNull public final AppCompatButton btnCardActivation;

    public CardIssuanceBinding(
            @NonNull LinearLayout rootView,
            @NonNull MainCardView cardView3,
            @NonNull AppCompatImageView bannerImage,
            @NonNull AppCompatButton btnCardApplication,
            @NonNull AppCompatButton btnCardActivation
    ) {
        this.rootView = rootView;
        this.cardView3 = cardView3;
        this.bannerImage = bannerImage;
        this.btnCardApplication = btnCardApplication;
        this.btnCardActivation = btnCardActivation;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static CardIssuanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardIssuanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params; the explicit
        // addView then attaches, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_card_issuance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static CardIssuanceBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and leaves id at the view that
        // failed. For example, if btnCardApplication is absent, cardView3 and bannerImage were
        // found, the message names btnCardApplication, and btnCardActivation is never checked.
        missingId: {
            id = R.id.cardView3;
            MainCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }
            id = R.id.bannerImage;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.btnCardApplication;
            AppCompatButton btnCardApplication = ViewBindings.findChildViewById(rootView, id);
            if (btnCardApplication == null) {
                break missingId;
            }
            id = R.id.btnCardActivation;
            AppCompatButton btnCardActivation = ViewBindings.findChildViewById(rootView, id);
            if (btnCardActivation == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new CardIssuanceBinding((LinearLayout) rootView, cardView3, bannerImage, btnCardApplication, btnCardActivation);
        }
        // getResourceName gives the full resource name of the failing id for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
