/*
 * Holds a CustomRelativeLayout root with one text field, its input layout and container, and
 * error, hint, subtitle and title texts, all supplied by the caller. getRoot returns the root, and
 * nothing is inflated or looked up.
 */
package ui.binding.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

public final class TextFieldsLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomRelativeLayout rootView;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final CustomRelativeLayout inputContainer;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * After the root, the arguments run error text, hint text, field, container, input layout,
     * subtitle, title. Four of them are AppCompatTextView, so a misordered call compiles but fills
     * the wrong fields.
     */
    public TextFieldsLayoutBinding(@NonNull CustomRelativeLayout rootView, @NonNull AppCompatTextView textErrorCode,
            @NonNull AppCompatTextView textHintCode, @NonNull TextInputEditText editCode,
            @NonNull CustomRelativeLayout relativeLayoutCode, @NonNull TextInputLayout textInputLayoutCode,
            @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.inputField = editCode;
        this.inputLayout = textInputLayoutCode;
        this.errorText = textErrorCode;
        this.hintText = textHintCode;
        this.inputContainer = relativeLayoutCode;
        this.subtitleText = textSubtitle;
        this.titleText = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
