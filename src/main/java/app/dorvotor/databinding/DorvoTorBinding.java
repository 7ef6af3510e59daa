package app.dorvotor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_publish_campaign_card_type: the campaign card introduction with its
 * next button. DorvoTorFragment looks the views up itself; only the button is kept.
 */
public final class DorvoTorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    public DorvoTorBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnNext) {
        this.rootView = rootView;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
