/*
 * Inflates or wraps item_history_filter_month and exposes its LinearLayout root and the month text
 * view, mTvMonth. Only the three-argument inflate exists, so callers always name a parent and
 * choose whether to attach.
 */
package app.databinding2;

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

/**
 * View binding for item_history_filter_month: one month cell of the history filter.
 */
public final class ItemHistoryFilterMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView mTvMonth;

    public ItemHistoryFilterMonthBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView mTvMonth) {
        this.rootView = rootView;
        this.mTvMonth = mTvMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryFilterMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root takes layout params from parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_history_filter_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryFilterMonthBinding bind(@NonNull View rootView) {
        // With one view to find, the lookup throws directly instead of using a labeled block, but
        // the message has the same form as the other bindings' messages.
        AppCompatTextView mTvMonth = ViewBindings.findChildViewById(rootView, R.id.mTvMonth);
        if (mTvMonth == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.mTvMonth));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemHistoryFilterMonthBinding((LinearLayout) rootView, mTvMonth);
    }
}
