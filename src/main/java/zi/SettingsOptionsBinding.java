/*
 * Holds a LinearLayout root and six SettingViewOption views, named first to sixth in constructor
 * order, and returns the root from getRoot.
 */
package zi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.viewInApp.SettingViewOption;

import androidx.viewbinding.ViewBinding;

public final class SettingsOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SettingViewOption firstOption;

    @NonNull
    public final SettingViewOption secondOption;

    @NonNull
    public final SettingViewOption thirdOption;

    @NonNull
    public final SettingViewOption fourthOption;

    @NonNull
    public final SettingViewOption fifthOption;

    @NonNull
    public final SettingViewOption sixthOption;

    /**
     * All six option arguments share one type and are positional, so swapping two of them still
     * compiles but binds each field to the other view.
     */
    public SettingsOptionsBinding(
            @NonNull LinearLayout rootView,
            @NonNull SettingViewOption firstOption,
            @NonNull SettingViewOption secondOption,
            @NonNull SettingViewOption thirdOption,
            @NonNull SettingViewOption fourthOption,
            @NonNull SettingViewOption fifthOption,
            @NonNull SettingViewOption sixthOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
    }

    @Override
    @NonNull
    public View getRoot() {
        // rootView is the view to attach to a parent; the six options are reachable only through
        // their own fields.
        return rootView;
    }

}
