/*
 * Inflates the phone change confirmation layout and collects five required child views by id,
 * failing at the first one it cannot find. The constructor is private, so inflate is the only way
 * in: it inflates without a parent, looks up each id in order, then casts the root and the found
 * views to their field types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Views of fragment_change_phone_confirm.xml that the phone change's last step binds
 * (app.changephone.ConfirmPhoneNumberFragment): the old and new numbers, the birth date and the
 * button; the root is rootLayout.
 */
public final class ConfirmPhoneNumberBinding implements ViewBinding {
    @NonNull public final CustomLinearLayout rootLayout;
    @NonNull public final AppCompatTextView tvHeaderPhoneNumberOld;
    @NonNull public final TextInputEditText edtPhoneNumberOld;
    @NonNull public final TextInputEditText edtPhoneNumberNew;
    @NonNull public final AppCompatTextView tvBirthDay;
    @NonNull public final BottomButton btnSubmit;

    private ConfirmPhoneNumberBinding(@NonNull CustomLinearLayout rootLayout, @NonNull AppCompatTextView tvHeaderPhoneNumberOld,
            @NonNull TextInputEditText edtPhoneNumberOld, @NonNull TextInputEditText edtPhoneNumberNew,
            @NonNull AppCompatTextView tvBirthDay, @NonNull BottomButton btnSubmit) {
        this.rootLayout = rootLayout;
        this.tvHeaderPhoneNumberOld = tvHeaderPhoneNumberOld;
        this.edtPhoneNumberOld = edtPhoneNumberOld;
        this.edtPhoneNumberNew = edtPhoneNumberNew;
        this.tvBirthDay = tvBirthDay;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached, and its root element's layout_ attributes get
        // no LayoutParams until a caller adds it to a parent.
        View root = inflater.inflate(R.layout.fragment_change_phone_confirm, null, false);
        // This order must match the casts below: views[0] becomes the header text and views[4] the
        // button, so adding or moving an id means changing both.
        int[] ids = {R.id.tvHeaderPhoneNumberOld, R.id.edtPhoneNumberOld, R.id.edtPhoneNumberNew, R.id.tvBirthDay, R.id.btnSubmit};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first gap. If tvBirthDay were absent, indexes 0 to 2 are
            // found, i reaches 3, and the exception names that id without btnSubmit ever being
            // checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Casting the root to CustomLinearLayout throws ClassCastException if the layout's top
        // element is another type.
        return new ConfirmPhoneNumberBinding((CustomLinearLayout) root, (AppCompatTextView) views[0],
                (TextInputEditText) views[1], (TextInputEditText) views[2], (AppCompatTextView) views[3], (BottomButton) views[4]);
    }
}
