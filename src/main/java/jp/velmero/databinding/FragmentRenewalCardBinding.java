/*
 * Holds direct references to the three required child views of the renewal-card layout and to its
 * LinearLayout root. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up each child by id and either returns a binding or throws, naming the first view it
 * could not find.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.ItemContentFee;

/**
 * View binding for fragment_renewal_card: the remaining charge limit, the guide text with its link and the submit button. The root layout is a LinearLayout.
 */
public final class FragmentRenewalCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    @NonNull
    public final ItemContentFee stLimitAmount;

    @NonNull
    public final AppCompatTextView tvGuideLimitCharge;

    public FragmentRenewalCardBinding(@NonNull LinearLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull ItemContentFee stLimitAmount,
            @NonNull AppCompatTextView tvGuideLimitCharge) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.stLimitAmount = stLimitAmount;
        this.tvGuideLimitCharge = tvGuideLimitCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRenewalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRenewalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; attaching is left
        // to the next lines, so a parent must be given whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_renewal_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRenewalCardBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one error path. id always holds the
        // id last tried, so the message names the first absent view, for example ending in
        // :id/stLimitAmount when only the fee item is missing.
        missingId:
        {
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.stLimitAmount;
            ItemContentFee stLimitAmount = ViewBindings.findChildViewById(rootView, id);
            if (stLimitAmount == null) {
                break missingId;
            }
            id = R.id.tvGuideLimitCharge;
            AppCompatTextView tvGuideLimitCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideLimitCharge == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root view is not a LinearLayout, even
            // after all three children were found.
            return new FragmentRenewalCardBinding((LinearLayout) rootView, btnSubmit, stLimitAmount, tvGuideLimitCharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
