package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.toolbar.MainToolbar;

/** Views of activity_register (registration host: toolbar above the registration navigation host); RegisterActivity looks them up itself. */
public final class RegisterActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MainToolbar toolbar;

    public RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override @NonNull public View getRoot() { return rootView; }
}
