/*
 * Groups the views of a name-and-address form: a submit button, nine text fields and the nine
 * TextInputLayout wrappers through which Material text fields show hints and errors. It is built
 * only through its public constructor, which stores each argument unchanged. Nothing here
 * inflates, looks up or validates views. getRoot hands back the stored root so whatever shows the
 * form can attach it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_campaign_card_address: the name, kana and address fields of the
 * campaign card form. AddressFormFragment looks the views up itself; the root layout fills both
 * root slots.
 */
public final class CityBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    @NonNull
    public final TextInputEditText edtBuildingName;

    @NonNull
    public final TextInputEditText edtCity;

    @NonNull
    public final TextInputEditText edtFirstName;

    @NonNull
    public final TextInputEditText edtFirstNameKana;

    @NonNull
    public final TextInputEditText edtLastName;

    @NonNull
    public final TextInputEditText edtLastNameKana;

    @NonNull
    public final TextInputEditText edtPostalCode;

    @NonNull
    public final TextInputEditText edtPrefecture;

    @NonNull
    public final TextInputEditText edtStreet;

    /**
     * Public, unlike rootView, so callers can reach the root as a CustomLinearLayout field;
     * getRoot returns the private one.
     */
    @NonNull
    public final CustomLinearLayout layoutRoot;

    @NonNull
    public final TextInputLayout tilBuildingName;

    @NonNull
    public final TextInputLayout tilCity;

    @NonNull
    public final TextInputLayout tilFirstName;

    @NonNull
    public final TextInputLayout tilFirstNameKana;

    @NonNull
    public final TextInputLayout tilLastName;

    @NonNull
    public final TextInputLayout tilLastNameKana;

    @NonNull
    public final TextInputLayout tilPostalCode;

    /**
     * Plural here against edtPrefecture's singular; code that pairs fields with their layouts by
     * name must use both spellings as they stand.
     */
    @NonNull
    public final TextInputLayout tilPrefectures;

    @NonNull
    public final TextInputLayout tilStreet;

    /**
     * Parameter order matches the field order, edit texts before layouts. Since all nine text
     * fields share one type and all nine layouts share another, swapping two arguments of the same
     * type compiles and silently miswires the form.
     */
    public CityBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull TextInputEditText edtBuildingName,
            @NonNull TextInputEditText edtCity,
            @NonNull TextInputEditText edtFirstName,
            @NonNull TextInputEditText edtFirstNameKana,
            @NonNull TextInputEditText edtLastName,
            @NonNull TextInputEditText edtLastNameKana,
            @NonNull TextInputEditText edtPostalCode,
            @NonNull TextInputEditText edtPrefecture,
            @NonNull TextInputEditText edtStreet,
            @NonNull CustomLinearLayout layoutRoot,
            @NonNull TextInputLayout tilBuildingName,
            @NonNull TextInputLayout tilCity,
            @NonNull TextInputLayout tilFirstName,
            @NonNull TextInputLayout tilFirstNameKana,
            @NonNull TextInputLayout tilLastName,
            @NonNull TextInputLayout tilLastNameKana,
            @NonNull TextInputLayout tilPostalCode,
            @NonNull TextInputLayout tilPrefectures,
            @NonNull TextInputLayout tilStreet) {
        // Every field is final, so an instance stays tied to one set of views; a recreated view
        // tree needs a new binding.
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtBuildingName = edtBuildingName;
        this.edtCity = edtCity;
        this.edtFirstName = edtFirstName;
        this.edtFirstNameKana = edtFirstNameKana;
        this.edtLastName = edtLastName;
        this.edtLastNameKana = edtLastNameKana;
        this.edtPostalCode = edtPostalCode;
        this.edtPrefecture = edtPrefecture;
        this.edtStreet = edtStreet;
        this.layoutRoot = layoutRoot;
        this.tilBuildingName = tilBuildingName;
        this.tilCity = tilCity;
        this.tilFirstName = tilFirstName;
        this.tilFirstNameKana = tilFirstNameKana;
        this.tilLastName = tilLastName;
        this.tilLastNameKana = tilLastNameKana;
        this.tilPostalCode = tilPostalCode;
        this.tilPrefectures = tilPrefectures;
        this.tilStreet = tilStreet;
    }

    /**
     * A covariant override returning CustomLinearLayout, so callers need no cast to use the
     * layout's own methods.
     */
    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }
}
