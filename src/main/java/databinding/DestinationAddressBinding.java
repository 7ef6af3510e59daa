/*
 * Builds a typed holder for the delivery address form by inflating its layout and then finding
 * nineteen child views by id. Both inflate overloads lead into bind, which can also be called on a
 * root that is already inflated. bind tries each id in a fixed order and either returns a fully
 * filled binding or throws, naming the first id it could not find. The private constructor only
 * stores references, and it points rootView and rootLayout at the same layout object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_destination_address: the name and address form of the card delivery
 * address. The root is the keyboard-aware layout, also reachable as rootLayout.
 */
public final class DestinationAddressBinding implements ViewBinding {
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
     * There are eight til fields for nine edit fields: edtBuildingName has no TextInputLayout
     * counterpart here. Note also that tilPrefectures pairs with edtPrefecture, so ids must be
     * used exactly as spelled.
     */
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
    @NonNull
    public final TextInputLayout tilPrefectures;
    @NonNull
    public final TextInputLayout tilStreet;
    @NonNull
    public final AppCompatTextView tvDescription;
    /**
     * This is assigned from the rootView parameter in the constructor, not from a parameter of its
     * own, so rootLayout and rootView always refer to the same object.
     */
    @NonNull
    public final CustomLinearLayout rootLayout;
    /**
     * Takes the root first, then the nineteen views in the order bind finds them, so the
     * constructor call at the end of bind lines up argument by argument.
     */
    private DestinationAddressBinding(@NonNull CustomLinearLayout rootView,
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
            @NonNull TextInputLayout tilCity,
            @NonNull TextInputLayout tilFirstName,
            @NonNull TextInputLayout tilFirstNameKana,
            @NonNull TextInputLayout tilLastName,
            @NonNull TextInputLayout tilLastNameKana,
            @NonNull TextInputLayout tilPostalCode,
            @NonNull TextInputLayout tilPrefectures,
            @NonNull TextInputLayout tilStreet,
            @NonNull AppCompatTextView tvDescription) {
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
        this.tilCity = tilCity;
        this.tilFirstName = tilFirstName;
        this.tilFirstNameKana = tilFirstNameKana;
        this.tilLastName = tilLastName;
        this.tilLastNameKana = tilLastNameKana;
        this.tilPostalCode = tilPostalCode;
        this.tilPrefectures = tilPrefectures;
        this.tilStreet = tilStreet;
        this.tvDescription = tvDescription;
        this.rootLayout = rootView;
    }

    /**
     * The return type is narrowed to CustomLinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root's layout attributes are not turned into
        // LayoutParams until a caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DestinationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams of the parent's type from
        // the root's attributes without attaching it; attaching is done by addView below instead.
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_destination_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static DestinationAddressBinding bind(@NonNull View rootView) {
        // The first statement in the block replaces the 0 before any break can happen. From then
        // on, id holds the last id tried, which is the one reported if a lookup fails.
        int id = 0;
        // This labeled block acts as a forward jump. Every failed lookup breaks out to the throw
        // below, while success returns from inside the block, so the throw runs only when a view
        // is absent.
        missing:
        {
            // Lookups run in this fixed order, so when several ids are absent only the earliest is
            // reported. Example: if edtCity and tilStreet are both absent, btnSubmit and
            // edtBuildingName are found, id becomes R.id.edtCity, the break fires, and the message
            // names edtCity.
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missing;
            }
            id = R.id.edtBuildingName;
            TextInputEditText edtBuildingName = ViewBindings.findChildViewById(rootView, id);
            if (edtBuildingName == null) {
                break missing;
            }
            id = R.id.edtCity;
            TextInputEditText edtCity = ViewBindings.findChildViewById(rootView, id);
            if (edtCity == null) {
                break missing;
            }
            id = R.id.edtFirstName;
            TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstName == null) {
                break missing;
            }
            id = R.id.edtFirstNameKana;
            TextInputEditText edtFirstNameKana = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstNameKana == null) {
                break missing;
            }
            id = R.id.edtLastName;
            TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
            if (edtLastName == null) {
                break missing;
            }
            id = R.id.edtLastNameKana;
            TextInputEditText edtLastNameKana = ViewBindings.findChildViewById(rootView, id);
            if (edtLastNameKana == null) {
                break missing;
            }
            id = R.id.edtPostalCode;
            TextInputEditText edtPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (edtPostalCode == null) {
                break missing;
            }
            id = R.id.edtPrefecture;
            TextInputEditText edtPrefecture = ViewBindings.findChildViewById(rootView, id);
            if (edtPrefecture == null) {
                break missing;
            }
            id = R.id.edtStreet;
            TextInputEditText edtStreet = ViewBindings.findChildViewById(rootView, id);
            if (edtStreet == null) {
                break missing;
            }
            // The til lookups begin only after all nine edit fields have been found, so an absent
            // container is reported only once every edit field exists.
            id = R.id.tilCity;
            TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
            if (tilCity == null) {
                break missing;
            }
            id = R.id.tilFirstName;
            TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstName == null) {
                break missing;
            }
            id = R.id.tilFirstNameKana;
            TextInputLayout tilFirstNameKana = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstNameKana == null) {
                break missing;
            }
            id = R.id.tilLastName;
            TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilLastName == null) {
                break missing;
            }
            id = R.id.tilLastNameKana;
            TextInputLayout tilLastNameKana = ViewBindings.findChildViewById(rootView, id);
            if (tilLastNameKana == null) {
                break missing;
            }
            id = R.id.tilPostalCode;
            TextInputLayout tilPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (tilPostalCode == null) {
                break missing;
            }
            id = R.id.tilPrefectures;
            TextInputLayout tilPrefectures = ViewBindings.findChildViewById(rootView, id);
            if (tilPrefectures == null) {
                break missing;
            }
            id = R.id.tilStreet;
            TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
            if (tilStreet == null) {
                break missing;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missing;
            }
            // The cast throws ClassCastException if bind is given a root that is not a
            // CustomLinearLayout; on success that root fills both rootView and rootLayout.
            return new DestinationAddressBinding((CustomLinearLayout) rootView, btnSubmit, edtBuildingName, edtCity, edtFirstName, edtFirstNameKana, edtLastName, edtLastNameKana, edtPostalCode, edtPrefecture, edtStreet, tilCity, tilFirstName, tilFirstNameKana, tilLastName, tilLastNameKana, tilPostalCode, tilPrefectures, tilStreet, tvDescription);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
