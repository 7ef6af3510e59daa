package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/** Views of fragment_create_card (the first card's page of registration); CreateCardFragment looks them up itself. */
public final class CreateCardBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final BottomButton btnSubmit;

    public CreateCardBinding(@NonNull RelativeLayout rootView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override @NonNull public View getRoot() { return rootView; }
}
