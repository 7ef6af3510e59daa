package zg;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import z2.ViewBinding;

/**
 * Holds the views of an input screen: a continue button, a passcode field, a logo and a toolbar
 * under a CustomLinearLayout root. Every field is final and set once in the constructor.
 */
public final class InputScreenBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton continueButton;

    @NonNull
    public final AppCompatEditText passCodeInput;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final MainToolbar toolbar;

    public InputScreenBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull BottomButton continueButton,
            @NonNull AppCompatEditText passCodeInput,
            @NonNull AppCompatImageView logoImage,
            @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.passCodeInput = passCodeInput;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
