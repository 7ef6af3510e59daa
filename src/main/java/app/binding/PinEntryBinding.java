/*
 * Groups a FrameLayout root, a PassCodeIndicator, a nested PassCodeBinding for the keypad and a
 * message text view. The keypad comes in as a whole binding, so its keys are reached through
 * passCodePad's fields. getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.viewInApp.PassCodeIndicator;

public final class PinEntryBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final PassCodeIndicator indicator;
    /**
     * This field holds a binding, not a view. passCodePad.getRoot() gives the keypad's
     * LinearLayout, and its keys are passCodePad.passCode0 to passCode9.
     */
    @NonNull public final PassCodeBinding passCodePad;
    @NonNull public final AppCompatTextView messageText;

    public PinEntryBinding(
            @NonNull FrameLayout root,
            @NonNull PassCodeIndicator indicator,
            @NonNull PassCodeBinding passCodePad,
            @NonNull AppCompatTextView messageText
    ) {
        this.root = root;
        this.indicator = indicator;
        this.passCodePad = passCodePad;
        this.messageText = messageText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
