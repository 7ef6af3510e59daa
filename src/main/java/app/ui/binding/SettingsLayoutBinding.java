/*
 * Inflates settings_layout, or wraps a root that is already inflated, and exposes its title text
 * and eight SettingContentChild1 rows. Both inflate overloads inflate the tree detached, attach it
 * if asked, then call bind. bind resolves each child by id in a fixed order and passes them to the
 * constructor in that same order. A root that is not a LinearLayout fails the cast in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

import jp.velmero.core.widget.viewInApp.SettingContentChild1;

public final class SettingsLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final SettingContentChild1 fifthSetting;
    @NonNull
    public final SettingContentChild1 firstSetting;
    @NonNull
    public final SettingContentChild1 fourthSetting;
    @NonNull
    public final SettingContentChild1 secondSetting;
    @NonNull
    public final SettingContentChild1 sixthSetting;
    @NonNull
    public final SettingContentChild1 seventhSetting;
    @NonNull
    public final SettingContentChild1 thirdSetting;
    @NonNull
    public final SettingContentChild1 eighthSetting;

    /**
     * The parameter order is the lookup order in bind, not numeric: title, then the fifth, first,
     * fourth, second, sixth, seventh, third and eighth setting. Passing rows in numeric order
     * would still compile but put each row in the wrong field.
     */
    public SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull SettingContentChild1 fifthSetting, @NonNull SettingContentChild1 firstSetting,
            @NonNull SettingContentChild1 fourthSetting, @NonNull SettingContentChild1 secondSetting,
            @NonNull SettingContentChild1 sixthSetting, @NonNull SettingContentChild1 seventhSetting,
            @NonNull SettingContentChild1 thirdSetting, @NonNull SettingContentChild1 eighthSetting) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.fifthSetting = fifthSetting;
        this.firstSetting = firstSetting;
        this.fourthSetting = fourthSetting;
        this.secondSetting = secondSetting;
        this.sixthSetting = sixthSetting;
        this.seventhSetting = seventhSetting;
        this.thirdSetting = thirdSetting;
        this.eighthSetting = eighthSetting;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still uses parent, when it is non-null, to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // Lookups run in this sequence and stop at the first gap. If both fifthSetting and
            // firstSetting are absent, only fifthSetting is reported, because it is checked
            // second.
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.fifthSetting;
            SettingContentChild1 fifthSetting = ViewBindings.findChildViewById(rootView, id);
            if (fifthSetting == null) {
                break missingId;
            }
            id = R.id.firstSetting;
            SettingContentChild1 firstSetting = ViewBindings.findChildViewById(rootView, id);
            if (firstSetting == null) {
                break missingId;
            }
            id = R.id.fourthSetting;
            SettingContentChild1 fourthSetting = ViewBindings.findChildViewById(rootView, id);
            if (fourthSetting == null) {
                break missingId;
            }
            id = R.id.secondSetting;
            SettingContentChild1 secondSetting = ViewBindings.findChildViewById(rootView, id);
            if (secondSetting == null) {
                break missingId;
            }
            id = R.id.sixthSetting;
            SettingContentChild1 sixthSetting = ViewBindings.findChildViewById(rootView, id);
            if (sixthSetting == null) {
                break missingId;
            }
            id = R.id.seventhSetting;
            SettingContentChild1 seventhSetting = ViewBindings.findChildViewById(rootView, id);
            if (seventhSetting == null) {
                break missingId;
            }
            id = R.id.thirdSetting;
            SettingContentChild1 thirdSetting = ViewBindings.findChildViewById(rootView, id);
            if (thirdSetting == null) {
                break missingId;
            }
            id = R.id.eighthSetting;
            SettingContentChild1 eighthSetting = ViewBindings.findChildViewById(rootView, id);
            if (eighthSetting == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The cast throws ClassCastException for
            // any root that is not a LinearLayout.
            return new SettingsLayoutBinding((LinearLayout) rootView, titleText, fifthSetting, firstSetting, fourthSetting, secondSetting, sixthSetting, seventhSetting, thirdSetting, eighthSetting);
        }
        // Turns the integer id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
