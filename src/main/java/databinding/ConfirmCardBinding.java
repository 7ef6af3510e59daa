package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/** Views of fragment_confirm_card_ua_1_1_16 (the card confirmation after the tutorial); ConfirmUltraCardFragment looks them up itself. */
public final class ConfirmCardBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final BottomButton btnSubmit;

    public ConfirmCardBinding(@NonNull RelativeLayout rootView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override @NonNull public View getRoot() { return rootView; }
}
