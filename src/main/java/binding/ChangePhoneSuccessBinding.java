/*
 * Holds the root and submit button of the phone change success layout, with no inflate or bind of
 * its own. Whoever finds the button in the inflated root passes both views to the public
 * constructor, and getRoot hands the root back as a plain View.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * The phone change's success step (fragment_change_phone_number_success.xml, bound by
 * app.changephone.ChangePhoneNumberSuccessFragment itself): the button back to log-in.
 */
public final class ChangePhoneSuccessBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final BottomButton btnSubmit;

    public ChangePhoneSuccessBinding(@NonNull RelativeLayout rootView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
