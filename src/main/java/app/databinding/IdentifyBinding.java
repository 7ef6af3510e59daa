/*
 * Gives a screen final references to a button, a card and an image view of the layout
 * fragment_identify_one, all found in one inflated tree. inflate creates the layout and passes its
 * root to bind. bind looks the three children up by id in a fixed order and stops with a
 * NullPointerException at the first one absent; the root is cast, not looked up. The class name
 * differs from the layout name, so a search for a binding named after the layout will not find it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_identify_one: the photo of a one-sided identity document with its card
 * and the next button.
 */
public final class IdentifyBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    /**
     * Looked up on its own, like ivCaptureFront; bind does not check that the image sits inside
     * the card.
     */
    @NonNull
    public final MaterialCardView cardViewImgCaptureFront;

    @NonNull
    public final AppCompatImageView ivCaptureFront;

    /**
     * Private, so each instance comes from bind after all three lookups found a view.
     */
    private IdentifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnNext,
            @NonNull MaterialCardView cardViewImgCaptureFront,
            @NonNull AppCompatImageView ivCaptureFront) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardViewImgCaptureFront = cardViewImgCaptureFront;
        this.ivCaptureFront = ivCaptureFront;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdentifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done below by hand, so attachToParent=true needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_identify_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdentifyBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // Lookup order decides the error: if btnNext and ivCaptureFront are both absent, only
            // btnNext is named.
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cardViewImgCaptureFront;
            MaterialCardView cardViewImgCaptureFront = ViewBindings.findChildViewById(rootView, id);
            if (cardViewImgCaptureFront == null) {
                break missingId;
            }

            id = R.id.ivCaptureFront;
            AppCompatImageView ivCaptureFront = ViewBindings.findChildViewById(rootView, id);
            if (ivCaptureFront == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new IdentifyBinding((ConstraintLayout) rootView, btnNext, cardViewImgCaptureFront, ivCaptureFront);
        }
        // getResourceName gives package:type/entry, so the message ends in the id's entry, for
        // instance id/ivCaptureFront.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
