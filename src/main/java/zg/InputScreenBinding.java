/*
 * Holds typed references to four child views of a layout whose root is a CustomLinearLayout. The
 * static bind builds it from an inflated root, looking each view up by id, while the constructor
 * stores the given views without checks.
 */
package zg;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

public final class InputScreenBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    /**
     * Field names differ from the layout ids: continueButton is btnSubmit, passCodeInput is
     * edtGiftCode and logoImage is ivScanCode.
     */
    @NonNull
    public final BottomButton continueButton;

    @NonNull
    public final AppCompatEditText passCodeInput;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final MainToolbar toolbar;

    public InputScreenBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull BottomButton continueButton,
            @NonNull AppCompatEditText passCodeInput,
            @NonNull AppCompatImageView logoImage,
            @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.passCodeInput = passCodeInput;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds activity_charge_gift_code: btnSubmit, edtGiftCode, ivScanCode and toolbar. Throws
     * NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static InputScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of missingId leaves id on
        // the first view not found. For example, if btnSubmit and edtGiftCode resolve but
        // ivScanCode does not, the message names ivScanCode.
        missingId: {
            id = R.id.btnSubmit;
            BottomButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.edtGiftCode;
            AppCompatEditText passCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (passCodeInput == null) {
                break missingId;
            }
            id = R.id.ivScanCode;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast needs the root itself to be a CustomLinearLayout; any other root type
            // throws ClassCastException even after all four lookups succeed.
            return new InputScreenBinding((CustomLinearLayout) rootView, continueButton, passCodeInput, logoImage, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
