/*
 * Holds a submit button, a title label and a nested BirthdayFormBinding under a CustomLinearLayout
 * root. The constructor stores each reference as given, and getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BirthdayFormBinding;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonSubmit;

    /**
     * Views of the nested layout are reached through this binding object rather than through
     * fields of this class.
     */
    @NonNull
    public final BirthdayFormBinding innerBinding;

    @NonNull
    public final AppCompatTextView titleText;

    public ToolbarBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton buttonSubmit, @NonNull BirthdayFormBinding innerBinding, @NonNull AppCompatTextView titleText) {
        this.rootView = root;
        this.buttonSubmit = buttonSubmit;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
