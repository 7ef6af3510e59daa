package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import jp.velmero.core.widget.viewInApp.SettingContentChild1;

/**
 * Eight settings rows of the same type plus a title; getRoot returns the LinearLayout root.
 */
public final class SettingsLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final SettingContentChild1 fifthSetting;
    @NonNull
    public final SettingContentChild1 firstSetting;
    @NonNull
    public final SettingContentChild1 fourthSetting;
    @NonNull
    public final SettingContentChild1 secondSetting;
    @NonNull
    public final SettingContentChild1 sixthSetting;
    @NonNull
    public final SettingContentChild1 seventhSetting;
    @NonNull
    public final SettingContentChild1 thirdSetting;
    @NonNull
    public final SettingContentChild1 eighthSetting;

    /**
     * Settings arrive in fifth, first, fourth, second, sixth, seventh, third, eighth order.
     * Callers must keep that order, since all share one type and a swap still compiles.
     */
    public SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull SettingContentChild1 fifthSetting, @NonNull SettingContentChild1 firstSetting,
            @NonNull SettingContentChild1 fourthSetting, @NonNull SettingContentChild1 secondSetting,
            @NonNull SettingContentChild1 sixthSetting, @NonNull SettingContentChild1 seventhSetting,
            @NonNull SettingContentChild1 thirdSetting, @NonNull SettingContentChild1 eighthSetting) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.fifthSetting = fifthSetting;
        this.firstSetting = firstSetting;
        this.fourthSetting = fourthSetting;
        this.secondSetting = secondSetting;
        this.sixthSetting = sixthSetting;
        this.seventhSetting = seventhSetting;
        this.thirdSetting = thirdSetting;
        this.eighthSetting = eighthSetting;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
