/*
 * Holds the views of a screen under a RelativeLayout root: a SwipeRefreshLayout, a RecyclerView,
 * the layoutEmpty LinearLayout, a toolbar and a nested filter binding. The constructor stores all
 * of them once, and getRoot returns the RelativeLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * cvFilterHistory is a whole HistoryFilterBinding, not a View. Reach its views through its own fields
 * and getRoot.
 */
public final class HistoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HistoryFilterBinding cvFilterHistory;

    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MainHistoryTransactionToolbar toolbarHistory;

    /**
     * The nested HistoryFilterBinding has to be built by the caller before this runs. The
     * constructor only keeps the reference and neither inflates nor binds it.
     */
    public HistoryBinding(@NonNull RelativeLayout rootView, @NonNull HistoryFilterBinding cvFilterHistory,
            @NonNull RecyclerView historyRecyclerView, @NonNull LinearLayout layoutEmpty,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MainHistoryTransactionToolbar toolbarHistory) {
        this.rootView = rootView;
        this.cvFilterHistory = cvFilterHistory;
        this.historyRecyclerView = historyRecyclerView;
        this.layoutEmpty = layoutEmpty;
        this.refreshLayout = refreshLayout;
        this.toolbarHistory = toolbarHistory;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout root, not the filter binding's root.
        return rootView;
    }

}
