package app.ui.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A Listener class for a {@link RecyclerView} to support endless scrolling
 * with the {@link StaggeredGridLayoutManager}, {@link GridLayoutManager} and
 * {@link LinearLayoutManager} layout managers.
 **/
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // page the listener returns to when the list shrinks
    public final int startingPageIndex = 1;
    // total item count seen after the last load
    public int previousTotalItemCount = 0;
    /**
     * Incremented before each onLoadMore call, so the subclass sees the page being fetched.
     */
    public int currentPage = 1;
    /**
     * Starts true, so the first items to arrive count as a finished load instead of starting one.
     */
    public boolean loading = true;
    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Do not override this, implement the onLoadMore method instead
     */
    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        // get the total number of Items we have in the list currently
        final int totalItemCount = layoutManager.z();
        // Stays 0 for other layout managers, so a load fires whenever the list holds fewer than 5
        // items.
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {

            StaggeredGridLayoutManager lastStaggeredGrid = (StaggeredGridLayoutManager) layoutManager;

            int[] lastPositions = new int[lastStaggeredGrid.p];

            for (int i = 0; i < lastStaggeredGrid.p; i++) {
                StaggeredGridLayoutManager.Span spanItem = lastStaggeredGrid.q[i];
                if (lastStaggeredGrid.w)
                    lastPositions[i] = spanItem.e(0, spanItem.a.size(), true, false);
                else
                    lastPositions[i] = spanItem.e(spanItem.a.size() - 1, -1, true, false);
            }

            // The largest of the collected positions counts as the last visible item.
            lastVisibleItemPosition = findMax(lastPositions);

        } else if (layoutManager instanceof GridLayoutManager) {
            //get last visible item position
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).O0();
        } else if (layoutManager instanceof LinearLayoutManager) {
            //get last visible item position
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).O0();
        }

        // If the total item count dropped, assume the list is invalidated
        // and reset the page back to the initial state.
        if (totalItemCount < previousTotalItemCount) {
            // When the list shrinks, paging restarts. An empty list also sets loading, so the next
            // items count as a finished load.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            // For example, if the previous count was 20 and it is now 40, the load has finished
            // and 40 becomes the new baseline.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading and the last visible item is within
        // 5 items of the end, we execute onLoadMore to fetch more data.
        if (!loading &&
                ((lastVisibleItemPosition + 5) > totalItemCount)) {
            // With 40 items, a last visible position of 36 or more (36 + 5 > 40) fetches the next
            // page. Loading then stays set until the count grows.
            currentPage++;
            onLoadMore();
            loading = true;
        }


    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore();

    // largest value of the array, 0 when it is empty
    private int findMax(int[] lastPositions) {
        // Because of the i == 0 test, max starts from the first entry, so an all-negative array
        // returns its largest entry, not 0.
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0 || lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }
}
