/*
 * Keeps a RelativeLayout root, a status text view and a MaterialFancyButton action button so
 * callers reach them without lookups; getRoot exposes the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final MaterialFancyButton actionButton;

    /**
     * The button comes before the text in the argument list, the reverse of the field order, and
     * both are stored as given.
     */
    public ButtonTextBinding(
            @NonNull RelativeLayout root,
            @NonNull MaterialFancyButton actionButton,
            @NonNull AppCompatTextView statusText
    ) {

        this.root = root;

        this.actionButton = actionButton;

        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
