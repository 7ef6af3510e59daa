/*
 * Stores ten view references for a row under a RelativeLayout root: three images, a header
 * RelativeLayout, a nested RecyclerView and four text views. The caller supplies every view to the
 * constructor, and getRoot returns the outer RelativeLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgArrow;

    @NonNull
    public final AppCompatImageView imgInfo;

    @NonNull
    public final AppCompatImageView imgIndicate;

    @NonNull
    public final RelativeLayout layoutHeaderHistory;

    /**
     * listView is a RecyclerView nested inside the row, so it shows nothing until the caller gives
     * it its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView tvHistoryTitle;

    @NonNull
    public final AppCompatTextView tvMouth;

    @NonNull
    public final AppCompatTextView tvNumber;

    @NonNull
    public final AppCompatTextView tvYear;

    /**
     * The three image parameters share one type and the four text parameters share another, so the
     * compiler does not check argument order within each group.
     */
    public HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgArrow,
            @NonNull AppCompatImageView imgInfo, @NonNull AppCompatImageView imgIndicate,
            @NonNull RelativeLayout layoutHeaderHistory, @NonNull RecyclerView listView,
            @NonNull AppCompatTextView tvHistoryTitle, @NonNull AppCompatTextView tvMouth,
            @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvYear) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.imgInfo = imgInfo;
        this.imgIndicate = imgIndicate;
        this.layoutHeaderHistory = layoutHeaderHistory;
        this.listView = listView;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvMouth = tvMouth;
        this.tvNumber = tvNumber;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
