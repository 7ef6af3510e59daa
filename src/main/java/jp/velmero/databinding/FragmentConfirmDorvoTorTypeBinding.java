/*
 * The ConstraintLayout root is inflated unattached, added to the parent only on request, and
 * passed to bind. bind finds btnNext, cardItem and tvShowLinkUrlSelectCard in that order. A
 * binding exists only when all three are found; otherwise the first absent id is reported.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_confirm_dorvo_tor_type: the campaign card preview, the link text to the
 * card details and the next button.
 */
public final class FragmentConfirmDorvoTorTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    /**
     * Typed as a plain View, so callers get only View methods from it.
     */
    @NonNull
    public final View cardItem;

    @NonNull
    public final AppCompatTextView tvShowLinkUrlSelectCard;

    /**
     * Private: instances come only from bind.
     */
    private FragmentConfirmDorvoTorTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnNext,
            @NonNull View cardItem,
            @NonNull AppCompatTextView tvShowLinkUrlSelectCard) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardItem = cardItem;
        this.tvShowLinkUrlSelectCard = tvShowLinkUrlSelectCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmDorvoTorTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, not attached: the caller adds the root wherever it needs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmDorvoTorTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the root take the parent's layout params without
        // being attached yet.
        View root = inflater.inflate(R.layout.fragment_confirm_dorvo_tor_type, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmDorvoTorTypeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Breaking out skips the return and leaves id set to the lookup that failed.
        missingId: {
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cardItem;
            View cardItem = ViewBindings.findChildViewById(rootView, id);
            if (cardItem == null) {
                break missingId;
            }

            id = R.id.tvShowLinkUrlSelectCard;
            AppCompatTextView tvShowLinkUrlSelectCard = ViewBindings.findChildViewById(rootView, id);
            if (tvShowLinkUrlSelectCard == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentConfirmDorvoTorTypeBinding((ConstraintLayout) rootView, btnNext, cardItem, tvShowLinkUrlSelectCard);
        }
        // This local reuses the block label's name, which Java allows because labels and variables
        // are separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
