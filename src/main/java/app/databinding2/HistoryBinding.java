package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar;

import z2.ViewBinding;

/**
 * fragmentBase is a whole HistoryItemBinding, not a View. Reach its views through its own fields
 * and getRoot.
 */
public final class HistoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HistoryItemBinding fragmentBase;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final LinearLayout layoutEmptyCountent;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MainHistoryTransactionToolbar toolbarHistory;

    /**
     * The nested binding must already be built before this is constructed. All six arguments are
     * kept as given.
     */
    public HistoryBinding(@NonNull RelativeLayout rootView, @NonNull HistoryItemBinding fragmentBase,
            @NonNull RecyclerView historyList, @NonNull LinearLayout layoutEmptyCountent,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MainHistoryTransactionToolbar toolbarHistory) {
        this.rootView = rootView;
        this.fragmentBase = fragmentBase;
        this.historyList = historyList;
        this.layoutEmptyCountent = layoutEmptyCountent;
        this.refreshLayout = refreshLayout;
        this.toolbarHistory = toolbarHistory;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
