/*
 * Binds the views of fragment_setting_birth_day to typed final fields. inflate builds the view
 * tree, attaches it to a parent only when asked, and passes the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included birthday form in its own binding, and
 * then builds the instance or throws when a child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.binding.BirthdayFormBinding;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * The birthday setting screen: the included birthday form, a done button and the notice shown
 * while the birthday may not be edited.
 */
public final class FragmentSettingBirthDayBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot. bind fills it by casting the given root view, so a layout whose root is
     * not a CustomLinearLayout fails with ClassCastException.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnDone;

    @NonNull
    public final BirthdayFormBinding layoutBirthday;

    @NonNull
    public final AppCompatTextView tvMessageNotAllowEdit;

    public FragmentSettingBirthDayBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton btnDone,
            @NonNull BirthdayFormBinding layoutBirthday, @NonNull AppCompatTextView tvMessageNotAllowEdit) {
        this.rootView = root;
        this.btnDone = btnDone;
        this.layoutBirthday = layoutBirthday;
        this.tvMessageNotAllowEdit = tvMessageNotAllowEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBirthDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBirthDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are read against it, but attaching is
        // left to the step below; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_setting_birth_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing view throws NullPointerException naming its resource.
     */
    @NonNull
    public static FragmentSettingBirthDayBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the throw below names the view that came back null; for
        // example, a found btnDone with no layoutBirthday reports R.id.layoutBirthday.
        int id = R.id.btnDone;
        BottomButton btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            id = R.id.layoutBirthday;
            View layoutBirthday = ViewBindings.findChildViewById(rootView, id);
            if (layoutBirthday != null) {
                // The included layout's root goes to its own binding class, which exposes the
                // form's inner views to this screen.
                BirthdayFormBinding bindingLayoutBirthday = BirthdayFormBinding.bind(layoutBirthday);
                id = R.id.tvMessageNotAllowEdit;
                AppCompatTextView tvMessageNotAllowEdit = ViewBindings.findChildViewById(rootView, id);
                if (tvMessageNotAllowEdit != null) {
                    return new FragmentSettingBirthDayBinding((CustomLinearLayout) rootView, btnDone,
                            bindingLayoutBirthday, tvMessageNotAllowEdit);
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns inside the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
