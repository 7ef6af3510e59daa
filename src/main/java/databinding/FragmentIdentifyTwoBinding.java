/*
 * Binds the identity document photo step: front and back image views, their card views, the
 * insurance text and the next button. Both inflate overloads lead into bind, which can also take a
 * root inflated elsewhere. bind looks up six ids in a fixed order and either returns a binding
 * with every field set or throws NullPointerException naming the first id it could not find. The
 * private constructor only stores what bind passes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_identify_two: the front and back photos of an identity document with
 * their cards, the insurance note and the next button.
 */
public final class FragmentIdentifyTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    /**
     * The card and image fields come in back/front pairs. bind looks up back before front and
     * cards before images, which decides which id is named when several are absent.
     */
    @NonNull
    public final MaterialCardView cardBack;

    @NonNull
    public final MaterialCardView cardFront;

    @NonNull
    public final AppCompatImageView imgCaptureBack;

    @NonNull
    public final AppCompatImageView imgCaptureFront;

    @NonNull
    public final AppCompatTextView tvDescriptionInsurance;

    private FragmentIdentifyTwoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnNext,
            @NonNull MaterialCardView cardBack,
            @NonNull MaterialCardView cardFront,
            @NonNull AppCompatImageView imgCaptureBack,
            @NonNull AppCompatImageView imgCaptureFront,
            @NonNull AppCompatTextView tvDescriptionInsurance) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardBack = cardBack;
        this.cardFront = cardFront;
        this.imgCaptureBack = imgCaptureBack;
        this.imgCaptureFront = imgCaptureFront;
        this.tvDescriptionInsurance = tvDescriptionInsurance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdentifyTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent nothing is attached, and the root's layout attributes are not applied
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdentifyTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is handed to the inflater only to build LayoutParams. Attaching happens in
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_identify_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This runs after any attach, so an absent view throws even though the root was already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentIdentifyTwoBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw. A full run returns
        // from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cardBack;
            MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
            if (cardBack == null) {
                break missingId;
            }

            // Example: with cardFront absent, btnNext and cardBack are found, id becomes
            // R.id.cardFront, the break fires before imgCaptureBack is searched, and the message
            // names cardFront.
            id = R.id.cardFront;
            MaterialCardView cardFront = ViewBindings.findChildViewById(rootView, id);
            if (cardFront == null) {
                break missingId;
            }

            id = R.id.imgCaptureBack;
            AppCompatImageView imgCaptureBack = ViewBindings.findChildViewById(rootView, id);
            if (imgCaptureBack == null) {
                break missingId;
            }

            id = R.id.imgCaptureFront;
            AppCompatImageView imgCaptureFront = ViewBindings.findChildViewById(rootView, id);
            if (imgCaptureFront == null) {
                break missingId;
            }

            id = R.id.tvDescriptionInsurance;
            AppCompatTextView tvDescriptionInsurance = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionInsurance == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new FragmentIdentifyTwoBinding((ConstraintLayout) rootView, btnNext, cardBack, cardFront, imgCaptureBack, imgCaptureFront, tvDescriptionInsurance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
