/*
 * Holds the views of a terms-agreement screen under a LinearLayout root: a BottomButton, a
 * checkbox and two text views. Each is stored from the constructor argument in the same position,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.viewInApp.BottomButton;

public final class TermsAgreementBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    /**
     * confirmButton is a BottomButton, not an AppCompatButton, so its API comes from that widget
     * class.
     */
    @NonNull public final BottomButton confirmButton;
    @NonNull public final AppCompatCheckBox agreeCheckBox;
    @NonNull public final AppCompatTextView termsText;
    @NonNull public final AppCompatTextView linkText;

    public TermsAgreementBinding(
            @NonNull LinearLayout root,
            @NonNull BottomButton confirmButton,
            @NonNull AppCompatCheckBox agreeCheckBox,
            @NonNull AppCompatTextView termsText,
            @NonNull AppCompatTextView linkText
    ) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.termsText = termsText;
        this.linkText = linkText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
