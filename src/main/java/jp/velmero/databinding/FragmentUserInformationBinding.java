/*
 * Wraps the user-information layout, whose root must be a CustomLinearLayout, and finds its views
 * with plain findViewById at construction. The birth-date views are grouped in the nested
 * LayoutBirth, which searches the same root. The one-argument inflate is the only entry point,
 * since the constructor is private and no bind exists.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Views of fragment_user_information (registration: the member's birth date and gender). The submit
 * button is kept twice, as btnSubmit and as bottomButton, the names its listeners use.
 */
public final class FragmentUserInformationBinding implements ViewBinding {
    /** The birth-date block: the picker field, the shown date, the age notice and its checkbox. */
    public static final class LayoutBirth {
        @NonNull public final AppCompatTextView edtInputBirthDay;
        @NonNull public final AppCompatTextView tvBirthDate;
        @NonNull public final View layoutDescription;
        @NonNull public final View cbBirthday;
        @NonNull public final View lnConfirmBirthDay;

        /**
         * Searches the whole root passed in, not a sub-layout; if an id occurs twice in the tree,
         * the first match is taken.
         */
        LayoutBirth(@NonNull View root) {
            edtInputBirthDay = root.findViewById(R.id.edtInputBirthDay);
            // This is an alias, not a second lookup: tvBirthDate and edtInputBirthDay are one
            // view.
            tvBirthDate = edtInputBirthDay;
            layoutDescription = root.findViewById(R.id.layoutDescription);
            cbBirthday = root.findViewById(R.id.cbBirthday);
            lnConfirmBirthDay = root.findViewById(R.id.lnConfirmBirthDay);
        }
    }

    @NonNull public final CustomLinearLayout rootView;
    @NonNull public final CustomLinearLayout layout;
    @NonNull public final LayoutBirth layoutBirth;
    @NonNull public final AppCompatTextView tvMale;
    @NonNull public final AppCompatTextView tvFemale;
    @NonNull public final AppCompatTextView tvUnknown;
    @NonNull public final BottomButton btnSubmit;
    @NonNull public final BottomButton bottomButton;

    private FragmentUserInformationBinding(@NonNull CustomLinearLayout rootView) {
        this.rootView = rootView;
        // layout and rootView refer to the same view, which getRoot also returns.
        this.layout = rootView;
        this.layoutBirth = new LayoutBirth(rootView);
        this.tvMale = rootView.findViewById(R.id.tvMale);
        this.tvFemale = rootView.findViewById(R.id.tvFemale);
        this.tvUnknown = rootView.findViewById(R.id.tvUnknown);
        this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
        this.bottomButton = btnSubmit;
    }

    @NonNull
    public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and casts the result; a root of another class throws
        // ClassCastException.
        return new FragmentUserInformationBinding((CustomLinearLayout) inflater.inflate(R.layout.fragment_user_information, null, false));
    }

    @Override @NonNull public View getRoot() { return rootView; }
}
