package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * Holds a next button and four labels: nominal, current balance, used and remaining, under a
 * ConstraintLayout root.
 */
public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final AppCompatTextView labelNominal;

    @NonNull
    public final AppCompatTextView labelCurrentBalance;

    @NonNull
    public final AppCompatTextView labelUsed;

    @NonNull
    public final AppCompatTextView labelRemaining;

    /**
     * Only stores the given references; getRoot returns root.
     */
    public ConstraintBinding(@NonNull ConstraintLayout root, @NonNull BottomButton buttonNext, @NonNull AppCompatTextView labelNominal, @NonNull AppCompatTextView labelCurrentBalance, @NonNull AppCompatTextView labelUsed, @NonNull AppCompatTextView labelRemaining) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.labelNominal = labelNominal;
        this.labelCurrentBalance = labelCurrentBalance;
        this.labelUsed = labelUsed;
        this.labelRemaining = labelRemaining;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
