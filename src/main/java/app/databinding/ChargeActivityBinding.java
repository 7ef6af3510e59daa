package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_bratenex_charge. BratenexChargeActivity looks the views up itself;
 * the nav host is only checked for presence and is reached through the fragment manager.
 */
public final class ChargeActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MainToolbar toolbar;

    public ChargeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
