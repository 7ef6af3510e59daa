/*
 * Binds a passcode keypad from an inflated LinearLayout. The layout has a biometric icon, ten
 * PassCodeView keys numbered 0 to 9 and a remove area. bind checks each id in a fixed order and
 * stops at the first missing view with a NullPointerException built by missing. It then passes the
 * root, the root again as padLayout, and the found views to the constructor. getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.PassCodeView;

public final class PassCodeBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView biometricIcon;
    /**
     * padLayout holds the same object as root, because bind sets it from rootView rather than from
     * a child lookup.
     */
    @NonNull public final LinearLayout padLayout;
    /**
     * passCode0 to passCode9 are each bound to the id with the same number in bind. The field
     * number matches the id, not any position on screen.
     */
    @NonNull public final PassCodeView passCode0;
    @NonNull public final PassCodeView passCode1;
    @NonNull public final PassCodeView passCode2;
    @NonNull public final PassCodeView passCode3;
    @NonNull public final PassCodeView passCode4;
    @NonNull public final PassCodeView passCode5;
    @NonNull public final PassCodeView passCode6;
    @NonNull public final PassCodeView passCode7;
    @NonNull public final PassCodeView passCode8;
    @NonNull public final PassCodeView passCode9;
    @NonNull public final RelativeLayout removeLayout;

    public PassCodeBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView biometricIcon,
            @NonNull LinearLayout padLayout,
            @NonNull PassCodeView passCode0,
            @NonNull PassCodeView passCode1,
            @NonNull PassCodeView passCode2,
            @NonNull PassCodeView passCode3,
            @NonNull PassCodeView passCode4,
            @NonNull PassCodeView passCode5,
            @NonNull PassCodeView passCode6,
            @NonNull PassCodeView passCode7,
            @NonNull PassCodeView passCode8,
            @NonNull PassCodeView passCode9,
            @NonNull RelativeLayout removeLayout
    ) {
        this.root = root;
        this.biometricIcon = biometricIcon;
        this.padLayout = padLayout;
        this.passCode0 = passCode0;
        this.passCode1 = passCode1;
        this.passCode2 = passCode2;
        this.passCode3 = passCode3;
        this.passCode4 = passCode4;
        this.passCode5 = passCode5;
        this.passCode6 = passCode6;
        this.passCode7 = passCode7;
        this.passCode8 = passCode8;
        this.passCode9 = passCode9;
        this.removeLayout = removeLayout;
    }

    /**
     * rootView must be a LinearLayout. Lookups run in order through findChildViewById, and the first null
     * result throws with that ID's resource name, so no later lookups run.
     */
    @NonNull
    public static PassCodeBinding bind(@NonNull View rootView) {
        // id is reassigned inside each lookup, so missing always receives the id of the lookup
        // that just returned null.
        int id;

        AppCompatImageView biometricIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = R.id.ivBiometricAuth);
        if (biometricIcon == null) throw missing(rootView, id);

        // This cast runs after the biometric icon lookup and before any key lookup. A root that is
        // not a LinearLayout therefore throws ClassCastException once ivBiometricAuth has been
        // found, and no passCode lookup runs.
        LinearLayout padLayout = (LinearLayout) rootView;
        // Keys are looked up in ascending order. If passCode4 is the first missing key, the
        // exception names passCode4 after passCode0 to 3 were found.
        PassCodeView passCode0 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode0);
        if (passCode0 == null) throw missing(rootView, id);

        PassCodeView passCode1 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode1);
        if (passCode1 == null) throw missing(rootView, id);

        PassCodeView passCode2 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode2);
        if (passCode2 == null) throw missing(rootView, id);

        PassCodeView passCode3 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode3);
        if (passCode3 == null) throw missing(rootView, id);

        PassCodeView passCode4 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode4);
        if (passCode4 == null) throw missing(rootView, id);

        PassCodeView passCode5 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode5);
        if (passCode5 == null) throw missing(rootView, id);

        PassCodeView passCode6 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode6);
        if (passCode6 == null) throw missing(rootView, id);

        PassCodeView passCode7 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode7);
        if (passCode7 == null) throw missing(rootView, id);

        PassCodeView passCode8 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode8);
        if (passCode8 == null) throw missing(rootView, id);

        PassCodeView passCode9 = (PassCodeView) ViewBindings.findChildViewById(rootView, id = R.id.passCode9);
        if (passCode9 == null) throw missing(rootView, id);

        // rlRemove is checked last, so it is reported only when the icon and all ten keys exist.
        RelativeLayout removeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = R.id.rlRemove);
        if (removeLayout == null) throw missing(rootView, id);

        // rootView fills both the first and the third argument, so the binding's root and
        // padLayout are one object.
        return new PassCodeBinding(
                (LinearLayout) rootView,
                biometricIcon,
                padLayout,
                passCode0,
                passCode1,
                passCode2,
                passCode3,
                passCode4,
                passCode5,
                passCode6,
                passCode7,
                passCode8,
                passCode9,
                removeLayout
        );
    }

    /**
     * missing returns the exception instead of throwing it. Each call site writes throw
     * missing(...), so the compiler treats that branch as ending there.
     */
    @NonNull private static NullPointerException missing(@NonNull View v, int id) {
        return new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }

    @Override @NonNull public final View getRoot() { return root; }
}
