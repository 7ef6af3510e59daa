/*
 * Holds typed references to the ten views of the view_charge_amount_input layout, so callers reach
 * them without repeated lookups. Creation runs one way: either inflate overload inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind resolves each child id
 * in turn and builds the instance only when all nine are found. Every field is public and final,
 * so an instance is fixed once built and points at exactly the views that one inflation produced.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * Views of the charge amount entry (ChargeAmountInputView): the multiplier field with its trailing zeros and unit, and the deposit limit line with its info icon.
 */
public final class ChargeAmountInputBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatEditText chargeAmountEditText;
    @NonNull public final AppCompatTextView chargeAmountZero;
    @NonNull public final AppCompatTextView chargeLimitTitleTextView;
    @NonNull public final AppCompatTextView currencyUnitTextView;
    @NonNull public final AppCompatTextView depositLimitTextView;
    @NonNull public final AppCompatTextView descriptionTextView;
    @NonNull public final AppCompatImageView infoImageView;
    @NonNull public final AppCompatTextView limitYenTextView;
    @NonNull public final AppCompatTextView slashTextView;

    /**
     * Stores the given views as they are and checks nothing, so a caller using it directly must
     * supply views from one layout tree; bind is the path that takes every view from under the
     * same root.
     */
    public ChargeAmountInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText chargeAmountEditText, @NonNull AppCompatTextView chargeAmountZero, @NonNull AppCompatTextView chargeLimitTitleTextView, @NonNull AppCompatTextView currencyUnitTextView, @NonNull AppCompatTextView depositLimitTextView, @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatImageView infoImageView, @NonNull AppCompatTextView limitYenTextView, @NonNull AppCompatTextView slashTextView) {
        this.rootView = rootView;
        this.chargeAmountEditText = chargeAmountEditText;
        this.chargeAmountZero = chargeAmountZero;
        this.chargeLimitTitleTextView = chargeLimitTitleTextView;
        this.currencyUnitTextView = currencyUnitTextView;
        this.depositLimitTextView = depositLimitTextView;
        this.descriptionTextView = descriptionTextView;
        this.infoImageView = infoImageView;
        this.limitYenTextView = limitYenTextView;
        this.slashTextView = slashTextView;
    }

    /**
     * Returns the ConstraintLayout as a plain View, the type ViewBinding declares.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static ChargeAmountInputBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without parent-derived layout
        // params; the caller must place it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeAmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent is still used to build the
        // root's layout params from its XML attributes, and attaching, if asked for, is done by
        // addView below.
        View root = inflater.inflate(R.layout.view_charge_amount_input, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        // Inflating and looking up are split so that bind, which is public, can also wrap a view
        // inflated elsewhere.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ChargeAmountInputBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup; when a lookup fails, the break leaves it naming that
        // missing view for the code after the block.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call, and
        // a complete run leaves through return. Lookups run in field order, so the first absent id
        // wins: if both chargeAmountZero and slashTextView are missing, only chargeAmountZero is
        // reported.
        missingId: {
            id = R.id.chargeAmountEditText;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // rather than throwing when the id is absent, which is what lets each check route to
            // the error path.
            AppCompatEditText chargeAmountEditText = ViewBindings.findChildViewById(rootView, id);
            if (chargeAmountEditText == null) {
                break missingId;
            }
            id = R.id.chargeAmountZero;
            AppCompatTextView chargeAmountZero = ViewBindings.findChildViewById(rootView, id);
            if (chargeAmountZero == null) {
                break missingId;
            }
            id = R.id.chargeLimitTitleTextView;
            AppCompatTextView chargeLimitTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (chargeLimitTitleTextView == null) {
                break missingId;
            }
            id = R.id.currencyUnitTextView;
            AppCompatTextView currencyUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (currencyUnitTextView == null) {
                break missingId;
            }
            id = R.id.depositLimitTextView;
            AppCompatTextView depositLimitTextView = ViewBindings.findChildViewById(rootView, id);
            if (depositLimitTextView == null) {
                break missingId;
            }
            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }
            id = R.id.infoImageView;
            AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }
            id = R.id.limitYenTextView;
            AppCompatTextView limitYenTextView = ViewBindings.findChildViewById(rootView, id);
            if (limitYenTextView == null) {
                break missingId;
            }
            id = R.id.slashTextView;
            AppCompatTextView slashTextView = ViewBindings.findChildViewById(rootView, id);
            if (slashTextView == null) {
                break missingId;
            }
            // The root is cast only after every child is found; a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-view
            // message.
            return new ChargeAmountInputBinding((ConstraintLayout) rootView, chargeAmountEditText, chargeAmountZero, chargeLimitTitleTextView, currencyUnitTextView, depositLimitTextView, descriptionTextView, infoImageView, limitYenTextView, slashTextView);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message names
        // the exact view the layout lacks.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
