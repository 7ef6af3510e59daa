package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_unsubscription_completed, made by UnsubscriptionCompletedFragment once
 * it has checked its views; only the OK button is kept.
 */
public final class FragmentUnsubscriptionCompletedBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final BottomButton button;

    public FragmentUnsubscriptionCompletedBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
