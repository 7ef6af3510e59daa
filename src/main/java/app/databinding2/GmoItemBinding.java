/*
 * Binds item_gmo, whose root is itself the TransactionView, so bind looks up no children and only
 * checks and casts the root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;
import jp.velmero.core.widget.transaction.TransactionView;

/**
 * One pending convenience-store or Pay-easy charge row (item_gmo). The row is a single
 * TransactionView; its own viewBinding holds the texts, icon and buttons.
 */
public final class GmoItemBinding implements ViewBinding {
    @NonNull
    private final TransactionView rootView;

    public GmoItemBinding(@NonNull TransactionView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns TransactionView rather than View, so callers reach the row's own API without a cast.
     */
    @Override
    @NonNull
    public TransactionView getRoot() {
        return rootView;
    }

    @NonNull
    public static GmoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GmoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gmo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GmoItemBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so this check is what keeps null out of the non-null
        // field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if item_gmo's root is any other view type.
        return new GmoItemBinding((TransactionView) rootView);
    }
}
