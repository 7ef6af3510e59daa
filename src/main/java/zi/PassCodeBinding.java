package zi;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PassCodeContentBinding;

import jp.velmero.core.widget.viewInApp.PassCodeIndicator;

import z2.ViewBinding;

/**
 * Holds the views of a passcode screen. content is a nested binding rather than a view, and
 * getRoot() returns the ConstraintLayout root, not the content.
 */
public final class PassCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PassCodeContentBinding content;

    @NonNull
    public final PassCodeIndicator passCodeIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    public PassCodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PassCodeContentBinding content,
            @NonNull PassCodeIndicator passCodeIndicator,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.content = content;
        this.passCodeIndicator = passCodeIndicator;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
