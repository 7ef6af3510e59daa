/*
 * Holds direct references to a LinearLayout root and the AppCompatButton inside it, and hands the
 * root to ViewBinding callers through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton button;

    public ButtonLinearBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton button
    ) {

        this.root = root;

        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {

        // Returns the LinearLayout stored at construction; no view lookup happens here.
        return root;
    }

}
