/*
 * Holds a CustomRelativeLayout root with one text field, its input layout and container, plus a
 * title, a subtitle and three label texts, all passed in ready-made. Nothing is inflated or looked
 * up here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

public final class DetailFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomRelativeLayout rootView;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final CustomRelativeLayout inputContainer;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The arguments do not follow field order. The second goes to secondLabel, the third to
     * thirdLabel and the seventh to firstLabel. The fourth to sixth fill inputField,
     * inputContainer and inputLayout in that order, so callers must match positions exactly.
     */
    public DetailFormLayoutBinding(@NonNull CustomRelativeLayout rootView, @NonNull AppCompatTextView textErrorOrder,
            @NonNull AppCompatTextView textCodeSent, @NonNull TextInputEditText editSmsCode,
            @NonNull CustomRelativeLayout relativeLayoutCode, @NonNull TextInputLayout textInputLayoutSmsCode,
            @NonNull AppCompatTextView editCodeSms, @NonNull AppCompatTextView textSubtitle,
            @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.inputField = editSmsCode;
        this.inputContainer = relativeLayoutCode;
        this.secondLabel = textErrorOrder;
        this.thirdLabel = textCodeSent;
        this.firstLabel = editCodeSms;
        this.inputLayout = textInputLayoutSmsCode;
        this.subtitleText = textSubtitle;
        this.titleText = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
