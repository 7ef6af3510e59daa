package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import jp.velmero.core.widget.toolbar.MainToolbar;

import z2.ViewBinding;

/**
 * Holds the views of one header layout. Every field is assigned once in the constructor and stays
 * non-null for the life of the binding.
 */
public final class HeaderContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnSearch;

    /**
     * Typed as a plain LinearLayout, unlike the two LinearLayoutCompat fields that follow, so
     * callers must not cast it to the Compat type.
     */
    @NonNull
    public final LinearLayout clTabAmbassadorHeader;

    @NonNull
    public final LinearLayoutCompat layoutAmbassadorHeader;

    @NonNull
    public final LinearLayoutCompat layoutAmbassadorHeaderTab;

    /**
     * This field and the divider below are typed only as View, so view-specific methods need a
     * cast by the caller.
     */
    @NonNull
    public final View layoutAmbassadorHeaderTop;

    @NonNull
    public final View layoutTabPointsCategoryButtonsHeaderDividerBottom;

    @NonNull
    public final AppCompatTextView mTvFragmentTitle;

    @NonNull
    public final AppCompatTextView mTvNotifications;

    @NonNull
    public final AppCompatTextView mTvSubFilterButton;

    @NonNull
    public final MainToolbar mainToolbar;

    @NonNull
    public final AppCompatTextView tvHeaderItemColumnA;

    @NonNull
    public final AppCompatTextView tvHeaderItemColumnB;

    @NonNull
    public final AppCompatTextView tvHeaderItemColumnC;

    @NonNull
    public final AppCompatTextView tvHeaderItemColumnD;

    @NonNull
    public final AppCompatTextView tvHeaderItemColumnE;

    /**
     * Arguments are positional. Eight of them are AppCompatTextView, and there are pairs of
     * LinearLayoutCompat and View, so swapping neighbours still compiles but binds the wrong view.
     */
    public HeaderContentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnSearch,
            @NonNull LinearLayout clTabAmbassadorHeader, @NonNull LinearLayoutCompat layoutAmbassadorHeader,
            @NonNull LinearLayoutCompat layoutAmbassadorHeaderTab, @NonNull View layoutAmbassadorHeaderTop,
            @NonNull View layoutTabPointsCategoryButtonsHeaderDividerBottom, @NonNull AppCompatTextView mTvFragmentTitle,
            @NonNull AppCompatTextView mTvNotifications, @NonNull AppCompatTextView mTvSubFilterButton,
            @NonNull MainToolbar mainToolbar, @NonNull AppCompatTextView tvHeaderItemColumnA,
            @NonNull AppCompatTextView tvHeaderItemColumnB, @NonNull AppCompatTextView tvHeaderItemColumnC,
            @NonNull AppCompatTextView tvHeaderItemColumnD, @NonNull AppCompatTextView tvHeaderItemColumnE) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.clTabAmbassadorHeader = clTabAmbassadorHeader;
        this.layoutAmbassadorHeader = layoutAmbassadorHeader;
        this.layoutAmbassadorHeaderTab = layoutAmbassadorHeaderTab;
        this.layoutAmbassadorHeaderTop = layoutAmbassadorHeaderTop;
        this.layoutTabPointsCategoryButtonsHeaderDividerBottom = layoutTabPointsCategoryButtonsHeaderDividerBottom;
        this.mTvFragmentTitle = mTvFragmentTitle;
        this.mTvNotifications = mTvNotifications;
        this.mTvSubFilterButton = mTvSubFilterButton;
        this.mainToolbar = mainToolbar;
        this.tvHeaderItemColumnA = tvHeaderItemColumnA;
        this.tvHeaderItemColumnB = tvHeaderItemColumnB;
        this.tvHeaderItemColumnC = tvHeaderItemColumnC;
        this.tvHeaderItemColumnD = tvHeaderItemColumnD;
        this.tvHeaderItemColumnE = tvHeaderItemColumnE;
    }

    /**
     * Returns the same LinearLayout passed to the constructor, never a new view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
