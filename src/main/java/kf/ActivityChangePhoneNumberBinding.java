package kf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * Views of activity_change_phone_number.xml (bound by ChangePhoneNoActivity itself): the frame the
 * phone change's steps replace one another in, and the toolbar.
 */
public final class ActivityChangePhoneNumberBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final MainToolbar toolbar;

    public ActivityChangePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
