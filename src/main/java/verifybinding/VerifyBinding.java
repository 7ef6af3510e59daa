/*
 * Holds the five views of the pushed-code screen as final fields. Unlike the other bindings here
 * it has no inflate or bind, so whoever constructs it must find the views and pass them in;
 * getRoot returns the frame layout.
 */
package verifybinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * Views of activity_verify.xml (bound by VerifyActivity itself): the copy button, the time left,
 * the toolbar and the code.
 */
public final class VerifyBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final BottomButton btnVerifyCodeCopy;
    @NonNull public final AppCompatTextView timeLimitTextView;
    @NonNull public final MainToolbar toolbar;
    @NonNull public final AppCompatTextView verifyCode;

    public VerifyBinding(@NonNull FrameLayout rootView, @NonNull BottomButton btnVerifyCodeCopy,
            @NonNull AppCompatTextView timeLimitTextView, @NonNull MainToolbar toolbar, @NonNull AppCompatTextView verifyCode) {
        this.rootView = rootView;
        this.btnVerifyCodeCopy = btnVerifyCodeCopy;
        this.timeLimitTextView = timeLimitTextView;
        this.toolbar = toolbar;
        this.verifyCode = verifyCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
