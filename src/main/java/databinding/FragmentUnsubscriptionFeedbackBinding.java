package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_unsubscription_feedback, made by FenneVikFragment.createBinding once
 * it has found each view: the confirm button, the feedback field and the toolbar.
 */
public final class FragmentUnsubscriptionFeedbackBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final BottomButton button;
    @NonNull public final TextInputEditText edtFeedback;
    @NonNull public final MainToolbar toolbar;

    public FragmentUnsubscriptionFeedbackBinding(@NonNull LinearLayout rootView, @NonNull BottomButton button,
            @NonNull TextInputEditText edtFeedback, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.edtFeedback = edtFeedback;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
