package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_charge_store. ChargeStoreActivity looks the toolbar up itself; the
 * nav host below it is found through the fragment manager.
 */
public final class ChargeStoreActivityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolbar;

    public ChargeStoreActivityBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
