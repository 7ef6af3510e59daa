/*
 * Holds the feedback dialog's root and nine child references, all public and final, set only by
 * the public constructor. There is no inflate or bind here, so finding the views, and meeting the
 * non-null annotations, falls to the caller.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * Views of the feedback dialog (fragment_feedback_dialog): the edit pane (toolbar, text field,
 * counter, confirm button) and the confirm pane (toolbar, trimmed text, send button).
 * FeedbackDialogFragment finds the views and builds this itself.
 */
public final class FeedbackBinding implements ViewBinding {
    /**
     * This field is public, while getRoot returns it typed as View, so callers that need
     * FrameLayout methods read the field.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnGotoConfirm;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final LinearLayout confirmContent;

    @NonNull
    public final LinearLayout editableContent;

    @NonNull
    public final TextInputEditText edtFeedback;

    @NonNull
    public final MainToolbar toolBar;

    @NonNull
    public final MainToolbar toolBarConfirm;

    @NonNull
    public final TextView tvCounter;

    @NonNull
    public final TextView tvFeedbackConfirm;

    /**
     * Several parameters share a type: two Buttons, two LinearLayouts, two MainToolbars and two
     * TextViews. Swapping the two of a pair still compiles, so keep the argument order in step
     * with the parameter list.
     */
    public FeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button btnGotoConfirm, @NonNull Button btnSend,
            @NonNull LinearLayout confirmContent, @NonNull LinearLayout editableContent,
            @NonNull TextInputEditText edtFeedback, @NonNull MainToolbar toolBar, @NonNull MainToolbar toolBarConfirm,
            @NonNull TextView tvCounter, @NonNull TextView tvFeedbackConfirm) {
        this.rootView = rootView;
        this.btnGotoConfirm = btnGotoConfirm;
        this.btnSend = btnSend;
        this.confirmContent = confirmContent;
        this.editableContent = editableContent;
        this.edtFeedback = edtFeedback;
        this.toolBar = toolBar;
        this.toolBarConfirm = toolBarConfirm;
        this.tvCounter = tvCounter;
        this.tvFeedbackConfirm = tvFeedbackConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
