/*
 * Holds the root layout, the Next button and one option view per convenience store. There is no
 * inflate or bind, so whoever builds it supplies each view.
 */
package storebinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.SettingViewOption;

/** View binding for fragment_select_store (the convenience-store choice); made by SelectStoreFragment. */
public final class FragmentSelectStoreBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. The store options and the button are public fields
     * the fragment reads directly.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final BottomButton btnNext;
    @NonNull public final SettingViewOption stFamilyMart;
    @NonNull public final SettingViewOption stLawson;
    @NonNull public final SettingViewOption stMinis;
    @NonNull public final SettingViewOption stSeicoMart;

    /**
     * Each view is stored as given, with no null check, so the caller must have found every one of
     * them in the same inflated layout.
     */
    public FragmentSelectStoreBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButton btnNext,
            @NonNull SettingViewOption stFamilyMart, @NonNull SettingViewOption stLawson,
            @NonNull SettingViewOption stMinis, @NonNull SettingViewOption stSeicoMart) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.stFamilyMart = stFamilyMart;
        this.stLawson = stLawson;
        this.stMinis = stMinis;
        this.stSeicoMart = stSeicoMart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
