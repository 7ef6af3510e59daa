package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_charge_credit: the toolbar and the frame ChargeCreditActivity shows its steps in. ChargeCreditActivity looks the views up itself.
 */
public final class ActivityChargeCreditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout mFrameLayoutChargeCredit;

    @NonNull
    public final MainToolbar toolBar;

    public ActivityChargeCreditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mFrameLayoutChargeCredit, @NonNull MainToolbar toolBar) {
        this.rootView = rootView;
        this.mFrameLayoutChargeCredit = mFrameLayoutChargeCredit;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
