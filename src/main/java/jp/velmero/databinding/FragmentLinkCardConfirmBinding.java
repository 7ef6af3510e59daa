/*
 * The RelativeLayout root is inflated unattached, added to a parent only when asked, and passed to
 * bind. bind finds cardUnoTop and then btnSubmit. Both must be present for a binding to exist.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.MainCardView;

/**
 * View binding for fragment_link_card_confirm: the linked card once activated, and the button to the main screen (LinkCardConfirmFragment).
 */
public final class FragmentLinkCardConfirmBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final MainCardView cardUnoTop;
    @NonNull public final BottomButton btnSubmit;

    /**
     * Public, so a binding can be built from views already found.
     */
    public FragmentLinkCardConfirmBinding(@NonNull RelativeLayout rootView, @NonNull MainCardView cardUnoTop, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.cardUnoTop = cardUnoTop;
        this.btnSubmit = btnSubmit;
    }

    /**
     * Narrowed to RelativeLayout, the type bind casts the root to.
     */
    @Override @NonNull public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentLinkCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkCardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built unattached; a given parent only supplies its layout params here.
        View root = inflater.inflate(R.layout.fragment_link_card_confirm, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentLinkCardConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardUnoTop;
            MainCardView cardUnoTop = ViewBindings.findChildViewById(rootView, id);
            // With cardUnoTop missing, btnSubmit is never looked up.
            if (cardUnoTop == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentLinkCardConfirmBinding((RelativeLayout) rootView, cardUnoTop, btnSubmit);
        }
        // Reached only by a break, with id set to the view not found.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
