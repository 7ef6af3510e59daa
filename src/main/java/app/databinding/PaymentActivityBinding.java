/*
 * Gives an activity its LinearLayout root and toolbar after one inflation. inflate creates the
 * layout and hands it to bind. bind resolves only the toolbar by id and throws a
 * NullPointerException naming it if it is absent. Any other view in the layout is not bound here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_bratenex_payment: the toolbar above the payment flow's nav host.
 * BratenexPaymentActivity finds the nav host through the fragment manager.
 */
public final class PaymentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MainToolbar toolbar;

    /**
     * Public; the arguments are stored as given, with no check that the toolbar belongs to the
     * root.
     */
    public PaymentActivityBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below by hand, so attachToParent=true needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_bratenex_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only lookup, so any missing-view message names toolbar.
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new PaymentActivityBinding((LinearLayout) rootView, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
