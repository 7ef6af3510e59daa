/*
 * Inflates or binds the unsubscription withdraw layout and exposes its toolbar, amount text, agree
 * check box and feedback button. Through UnsubscriptionAgreeBinding, the feedback button serves as
 * the agree button, so the check box handling shared with the terms screen works on either
 * binding. bind finds four required children in order and throws, naming the first missing one, if
 * any is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_unsubscription_withdraw: the balance given up, the agree check box and
 * the button to the feedback screen, which the check box selects.
 */
public final class UnsubscriptionWithdrawBinding implements UnsubscriptionAgreeBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final AppCompatTextView tvAmount;
    @NonNull public final AppCompatCheckBox cbAgree;
    @NonNull public final BottomButton btnGotoFeedback;
    /**
     * Set from the same argument as btnGotoFeedback, so both names always refer to one button, and
     * enabling one enables the other.
     */
    @NonNull public final BottomButton agreeTermOfUnsubscriptionButton;

    private UnsubscriptionWithdrawBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolBar,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatCheckBox cbAgree,
            @NonNull BottomButton btnGotoFeedback) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.tvAmount = tvAmount;
        this.cbAgree = cbAgree;
        this.btnGotoFeedback = btnGotoFeedback;
        this.agreeTermOfUnsubscriptionButton = btnGotoFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Override
    @NonNull
    public BottomButton getAgreeTermOfUnsubscriptionButton() {
        // Returns the feedback button. This is how shared code reaches it without depending on
        // this class.
        return agreeTermOfUnsubscriptionButton;
    }

    @NonNull
    public static UnsubscriptionWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnsubscriptionWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_unsubscription_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnsubscriptionWithdrawBinding bind(@NonNull View rootView) {
        // Order is toolBar, tvAmount, cbAgree, then btnGotoFeedback, and id always holds the one
        // being tried. If tvAmount is missing, the message names tvAmount, and cbAgree and the
        // button are never looked up.
        int id = R.id.toolBar;
        MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar != null) {
            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount != null) {
                id = R.id.cbAgree;
                AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
                if (cbAgree != null) {
                    id = R.id.btnGotoFeedback;
                    BottomButton button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        // Reached only when all four views were found. The root must be a
                        // LinearLayout for the cast to succeed.
                        return new UnsubscriptionWithdrawBinding((LinearLayout) rootView, toolBar, tvAmount,
                                cbAgree, button);
                    }
                }
            }
        }
        // Resources.getResourceName gives the full name, in the form package:id/entry.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
