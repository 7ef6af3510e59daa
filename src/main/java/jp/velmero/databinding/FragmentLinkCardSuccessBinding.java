/*
 * The RelativeLayout root is inflated unattached, added to the parent only on request, and handed
 * to bind. bind finds mainCardView and then btnSubmit. A binding is returned only when both are
 * found; otherwise the first absent one is named.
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
 * View binding for fragment_link_card_success: the card found for the U-No and CVV typed, and the button that activates it (LinkCardSuccessFragment).
 */
public final class FragmentLinkCardSuccessBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final MainCardView mainCardView;
    @NonNull public final BottomButton btnSubmit;

    /**
     * Public: views already in hand can be wrapped without a lookup.
     */
    public FragmentLinkCardSuccessBinding(@NonNull RelativeLayout rootView, @NonNull MainCardView mainCardView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
        this.btnSubmit = btnSubmit;
    }

    @Override @NonNull public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentLinkCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached, so the returned view is the layout root even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_link_card_success, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentLinkCardSuccessBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and lands at the throw with id still set.
        missingId: {
            id = R.id.mainCardView;
            // Only the root's descendants are searched.
            MainCardView mainCardView = ViewBindings.findChildViewById(rootView, id);
            if (mainCardView == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The cast fails with ClassCastException when the layout's root is not a
            // RelativeLayout.
            return new FragmentLinkCardSuccessBinding((RelativeLayout) rootView, mainCardView, btnSubmit);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
