/*
 * Holds a LinearLayout root with a RelativeLayout container, two SettingContentChild1 rows and a
 * SwitchCompat; getRoot returns the LinearLayout.
 */
package zi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import jp.velmero.core.widget.viewInApp.SettingContentChild1;

import androidx.viewbinding.ViewBinding;

public final class SettingsChildBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SettingContentChild1 firstOption;

    @NonNull
    public final SettingContentChild1 secondOption;

    @NonNull
    public final SwitchCompat switchView;

    /**
     * Does no lookup of its own: each argument is kept as given, so the views passed in are
     * exactly the ones later code reads through these fields.
     */
    public SettingsChildBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull SettingContentChild1 firstOption,
            @NonNull SettingContentChild1 secondOption,
            @NonNull SwitchCompat switchView) {
        this.rootView = rootView;
        this.container = container;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
