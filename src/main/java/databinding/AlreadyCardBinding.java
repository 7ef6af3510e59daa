/*
 * Inflates fragment_already_card and binds its root CustomLinearLayout with the step header, the
 * U-No and CVV input layouts with their edit texts, two information icons and the submit button.
 * bind looks up the nine child views in a fixed order and hands them to the constructor. Any
 * missing view stops construction with a NullPointerException naming that view's resource id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_already_card: the step header and the U-No and CVV fields of the screen for members who already hold a card (SelsaRelFragment). keyboardLayout is the root itself.
 */
public final class AlreadyCardBinding implements ViewBinding {
    @NonNull private final CustomLinearLayout rootView;
    /**
     * Assigned from rootView in the constructor and never looked up in bind, so this field and
     * getRoot always refer to the same view.
     */
    @NonNull public final CustomLinearLayout keyboardLayout;
    @NonNull public final RelativeLayout rlStep;
    @NonNull public final AppCompatTextView tvStep3;
    @NonNull public final AppCompatImageView viewUnoHeaderInformation;
    @NonNull public final TextInputLayout tilUno;
    @NonNull public final TextInputEditText edtEnterUno;
    @NonNull public final AppCompatImageView viewInformationHeaderPassword;
    @NonNull public final TextInputLayout tilCvv;
    @NonNull public final TextInputEditText edtCvvCode;
    @NonNull public final BottomButton btnSubmit;

    /**
     * There is no keyboardLayout parameter because that field is filled from rootView, so the
     * argument list is one shorter than the field list.
     */
    public AlreadyCardBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull RelativeLayout rlStep,
            @NonNull AppCompatTextView tvStep3,
            @NonNull AppCompatImageView viewUnoHeaderInformation,
            @NonNull TextInputLayout tilUno,
            @NonNull TextInputEditText edtEnterUno,
            @NonNull AppCompatImageView viewInformationHeaderPassword,
            @NonNull TextInputLayout tilCvv,
            @NonNull TextInputEditText edtCvvCode,
            @NonNull BottomButton btnSubmit
    ) {
        this.rootView = rootView;
        this.keyboardLayout = rootView;
        this.rlStep = rlStep;
        this.tvStep3 = tvStep3;
        this.viewUnoHeaderInformation = viewUnoHeaderInformation;
        this.tilUno = tilUno;
        this.edtEnterUno = edtEnterUno;
        this.viewInformationHeaderPassword = viewInformationHeaderPassword;
        this.tilCvv = tilCvv;
        this.edtCvvCode = edtCvvCode;
        this.btnSubmit = btnSubmit;
    }

    @Override @NonNull public CustomLinearLayout getRoot() { return rootView; }

    @NonNull
    public static AlreadyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlreadyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView below does the attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_already_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static AlreadyCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written, from rlStep down to btnSubmit, and id always holds the
        // view being searched, so a break names the first one missing. For example, a layout
        // lacking both tilCvv and btnSubmit reports only tilCvv.
        missingId: {
            id = R.id.rlStep;
            RelativeLayout rlStep = ViewBindings.findChildViewById(rootView, id);
            if (rlStep == null) {
                break missingId;
            }
            id = R.id.tvStep3;
            AppCompatTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }
            id = R.id.viewUnoHeaderInformation;
            AppCompatImageView viewUnoHeaderInformation = ViewBindings.findChildViewById(rootView, id);
            if (viewUnoHeaderInformation == null) {
                break missingId;
            }
            id = R.id.tilUno;
            TextInputLayout tilUno = ViewBindings.findChildViewById(rootView, id);
            if (tilUno == null) {
                break missingId;
            }
            id = R.id.edtEnterUno;
            TextInputEditText edtEnterUno = ViewBindings.findChildViewById(rootView, id);
            if (edtEnterUno == null) {
                break missingId;
            }
            id = R.id.viewInformationHeaderPassword;
            AppCompatImageView viewInformationHeaderPassword = ViewBindings.findChildViewById(rootView, id);
            if (viewInformationHeaderPassword == null) {
                break missingId;
            }
            id = R.id.tilCvv;
            TextInputLayout tilCvv = ViewBindings.findChildViewById(rootView, id);
            if (tilCvv == null) {
                break missingId;
            }
            id = R.id.edtCvvCode;
            TextInputEditText edtCvvCode = ViewBindings.findChildViewById(rootView, id);
            if (edtCvvCode == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The cast requires the layout root to be a CustomLinearLayout; any other root throws
            // ClassCastException.
            return new AlreadyCardBinding((CustomLinearLayout) rootView, rlStep, tvStep3, viewUnoHeaderInformation, tilUno, edtEnterUno, viewInformationHeaderPassword, tilCvv, edtCvvCode, btnSubmit);
        }
        // Reached only through a break; the full resource name of id, of the form
        // package:id/edtCvvCode, goes into the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
