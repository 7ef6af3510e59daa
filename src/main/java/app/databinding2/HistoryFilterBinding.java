/*
 * Holds the filter panel's root and nine views behind public final fields. It does no lookup, so
 * the caller finds each view and passes them in constructor order.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The month filter that slides over the history list (id cvFilterHistory in fragment_history):
 * year switch, month grid and the month's totals. HistoryFragment builds it from the inflated
 * view; the root is also kept as filterCard, the layout that is animated.
 */
public final class HistoryFilterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundFake;

    @NonNull
    public final AppCompatImageView imgNextYear;

    @NonNull
    public final AppCompatImageView imgPreviousYear;

    /**
     * Nothing in this class requires it to be the same object as rootView, so that rests on the
     * caller.
     */
    @NonNull
    public final RelativeLayout filterCard;

    @NonNull
    public final RecyclerView mHistoryFilterRecyclerView;

    @NonNull
    public final AppCompatTextView tvMonthlyUsageLimit;

    @NonNull
    public final AppCompatTextView tvTotalChargeThisMonth;

    @NonNull
    public final AppCompatTextView tvTotalUsageThisMonth;

    @NonNull
    public final AppCompatTextView tvYear;

    /**
     * Each argument is matched by position, and several run together in the same type: three image
     * views, then two RelativeLayouts once rootView is counted, then four text views. A swapped
     * argument compiles and puts the wrong view or value in place.
     */
    public HistoryFilterBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backgroundFake,
            @NonNull AppCompatImageView imgNextYear, @NonNull AppCompatImageView imgPreviousYear,
            @NonNull RelativeLayout filterCard, @NonNull RecyclerView mHistoryFilterRecyclerView,
            @NonNull AppCompatTextView tvMonthlyUsageLimit, @NonNull AppCompatTextView tvTotalChargeThisMonth,
            @NonNull AppCompatTextView tvTotalUsageThisMonth, @NonNull AppCompatTextView tvYear) {
        this.rootView = rootView;
        this.backgroundFake = backgroundFake;
        this.imgNextYear = imgNextYear;
        this.imgPreviousYear = imgPreviousYear;
        this.filterCard = filterCard;
        this.mHistoryFilterRecyclerView = mHistoryFilterRecyclerView;
        this.tvMonthlyUsageLimit = tvMonthlyUsageLimit;
        this.tvTotalChargeThisMonth = tvTotalChargeThisMonth;
        this.tvTotalUsageThisMonth = tvTotalUsageThisMonth;
        this.tvYear = tvYear;
    }

    /**
     * Returns rootView as a View, while the public field gives the RelativeLayout without a cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
