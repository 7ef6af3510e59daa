/*
 * Holds the views of a birthday input form and builds them from an inflated LinearLayout. bind
 * looks up four required children by id in a fixed order and throws on the first one missing. It
 * passes the root and three of those children to the constructor, which stores each child under
 * two field names. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;

public final class BirthdayFormBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final LinearLayoutCompat confirmPanel;
    @NonNull public final LinearLayoutCompat descriptionPanel;
    // The same views under their layout ids, as the setting and registration screens name them.
    @NonNull public final AppCompatTextView edtInputBirthDay;
    @NonNull public final LinearLayoutCompat lnConfirmBirthDay;
    @NonNull public final LinearLayoutCompat lnDescriptionBirthDay;

    public BirthdayFormBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatTextView labelText,
            @NonNull LinearLayoutCompat confirmPanel,
            @NonNull LinearLayoutCompat descriptionPanel
    ) {
        this.root = root;
        this.labelText = labelText;
        this.confirmPanel = confirmPanel;
        this.descriptionPanel = descriptionPanel;
        // The three aliases are assigned the same objects as labelText, confirmPanel and
        // descriptionPanel. A change made through either name, such as setting text or visibility,
        // shows on the same view.
        this.edtInputBirthDay = labelText;
        this.lnConfirmBirthDay = confirmPanel;
        this.lnDescriptionBirthDay = descriptionPanel;
    }

    /**
     * rootView must be a LinearLayout, or the cast at the return throws ClassCastException. Each
     * child goes through ViewBindings.findChildViewById, and a null result throws NullPointerException naming that
     * resource.
     */
    @NonNull
    public static BirthdayFormBinding bind(@NonNull View rootView) {
        // id is reassigned inside each lookup expression, so when a lookup returns null, id still
        // holds that lookup's resource id and the error message names it.
        int id;

        // This lookup only checks that cbBirthday is present. A layout without that view fails
        // here with its name, even though no field of the binding refers to it.
        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id = R.id.cbBirthday) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = R.id.edtInputBirthDay);
        if (labelText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        LinearLayoutCompat confirmPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id = R.id.lnConfirmBirthDay);
        if (confirmPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        LinearLayoutCompat descriptionPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id = R.id.lnDescriptionBirthDay);
        if (descriptionPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The order of constructor arguments decides which view becomes which field. Keep it in
        // step with the parameter list.
        return new BirthdayFormBinding(
                (LinearLayout) rootView,
                labelText,
                confirmPanel,
                descriptionPanel
        );
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
