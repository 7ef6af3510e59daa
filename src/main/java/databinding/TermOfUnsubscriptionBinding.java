/*
 * Inflates or binds the unsubscription terms layout and exposes its toolbar, agree check box and
 * proceed button. The class implements UnsubscriptionAgreeBinding, so code shared with the
 * withdraw screen reaches the proceed button through getAgreeTermOfUnsubscriptionButton without
 * knowing which layout it has. bind looks the three children up in a fixed order and stops at the
 * first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_term_of_unsubscription: the terms of unsubscribing, the agree check
 * box and the button to the withdraw screen, which the check box selects.
 */
public final class TermOfUnsubscriptionBinding implements UnsubscriptionAgreeBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final AppCompatCheckBox cbAgree;
    @NonNull public final BottomButton btnProceedToWithdraw;
    /**
     * The same object as btnProceedToWithdraw, kept under the interface's name. Both final fields
     * are set from one argument, so they always refer to one button.
     */
    @NonNull public final BottomButton agreeTermOfUnsubscriptionButton;

    private TermOfUnsubscriptionBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolBar,
            @NonNull AppCompatCheckBox cbAgree, @NonNull BottomButton btnProceedToWithdraw) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.cbAgree = cbAgree;
        this.btnProceedToWithdraw = btnProceedToWithdraw;
        // The alias is assigned without a second lookup, so a change made through either field,
        // such as enabling the button, shows on the other.
        this.agreeTermOfUnsubscriptionButton = btnProceedToWithdraw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the proceed button, the one the shared agree handling selects when the check box
     * changes.
     */
    @Override
    @NonNull
    public BottomButton getAgreeTermOfUnsubscriptionButton() {
        return agreeTermOfUnsubscriptionButton;
    }

    @NonNull
    public static TermOfUnsubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermOfUnsubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so layout params come from parent and the view is attached only
        // by the addView below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_term_of_unsubscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermOfUnsubscriptionBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous view was found, and id is reassigned first. A
        // failure therefore reports the first missing id: if cbAgree and the button are both
        // missing, the message names cbAgree and the button is never searched.
        int id = R.id.toolBar;
        MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar != null) {
            id = R.id.cbAgree;
            AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree != null) {
                id = R.id.btnProceedToWithdraw;
                BottomButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The layout root must be a LinearLayout, or the cast throws
                    // ClassCastException.
                    return new TermOfUnsubscriptionBinding((LinearLayout) rootView, toolBar, cbAgree, button);
                }
            }
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
