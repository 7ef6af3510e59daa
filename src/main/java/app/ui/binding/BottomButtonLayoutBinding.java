/*
 * Wraps an already inflated RelativeLayout and the BottomButton inside it, both supplied by the
 * caller. getRoot hands back that layout, and no lookup or inflation happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.viewInApp.BottomButton;

public final class BottomButtonLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final BottomButton bottomButton;

    public BottomButtonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BottomButton buttonNext) {
        this.rootView = rootView;
        this.bottomButton = buttonNext;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
