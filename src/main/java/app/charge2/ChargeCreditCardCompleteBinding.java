/*
 * Gives typed access to the credit-card charge's result layout: its confirm button, status image,
 * header text and status text. Both inflate overloads end in bind, which finds each view by id
 * under the root. It builds the binding only when all four are found; otherwise it throws, naming
 * the missing id.
 */
package app.charge2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_charge_credit_card_complete: the credit-card charge's result (ChargeCreditCardCompleteFragment).
 */
public final class ChargeCreditCardCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnConfirm;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final AppCompatTextView tvChargeHeaderComplete;

    @NonNull
    public final AppCompatTextView tvStatus;

    /**
     * Only bind calls this, once every view has been found, so no field is null.
     */
    private ChargeCreditCardCompleteBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnConfirm, @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvChargeHeaderComplete, @NonNull AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivStatus = ivStatus;
        this.tvChargeHeaderComplete = tvChargeHeaderComplete;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeCreditCardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeCreditCardCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent afterwards, so bind receives the
        // layout's own root rather than parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_charge_credit_card_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeCreditCardCompleteBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break skips the constructor and reaches the throw below. The lookups run in field
        // order, so if ivStatus and tvStatus are both missing, the message names ivStatus.
        missingId: {
            id = R.id.btnConfirm;
            BottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvChargeHeaderComplete;
            AppCompatTextView tvChargeHeaderComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeHeaderComplete == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ChargeCreditCardCompleteBinding((LinearLayout) rootView, btnConfirm, ivStatus, tvChargeHeaderComplete, tvStatus);
        }
        // getResourceName gives the id's full package:id/entry name, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
