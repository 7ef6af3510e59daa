/*
 * Binds the settings layout to typed fields: a toolbar, twelve SettingContent rows and two text
 * views. inflate creates the view tree and hands its root to bind. bind looks up all fifteen
 * children in field order and throws on the first one it does not find. rootView is a public
 * field, while getRoot returns it only as View, so code that needs LinearLayout methods reads the
 * field instead.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.SettingContent;

/**
 * Views of the settings tab: the toolbar, one row per setting or help page, the withdraw link and the app version.
 */
public final class SettingBinding implements ViewBinding {
    /**
     * Same object that getRoot returns, but kept with its LinearLayout type.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final MainToolbar toolbar;
    /**
     * Twelve fields of the same SettingContent type start here, so only the id tells them apart;
     * each field receives the view found under the id of the same name.
     */
    @NonNull public final SettingContent stAccount;
    @NonNull public final SettingContent stNotification;
    @NonNull public final SettingContent stPassCode;
    @NonNull public final SettingContent stFaq;
    @NonNull public final SettingContent stContact;
    @NonNull public final SettingContent stFundSettlementAct;
    @NonNull public final SettingContent stOperatingCompany;
    @NonNull public final SettingContent stUsingCardNote;
    @NonNull public final SettingContent stPolicy;
    @NonNull public final SettingContent stTermOfUse;
    @NonNull public final SettingContent stLicenses;
    @NonNull public final SettingContent stLogout;
    /**
     * A plain TextView, not an AppCompatTextView as in the notification bindings; the layout's
     * element must be a TextView or a subclass for the assignment in bind to succeed.
     */
    @NonNull public final TextView tvWithdraw;
    @NonNull public final TextView tvVersionApp;

    /**
     * The sixteen parameters follow field order. Because twelve of them share the SettingContent
     * type, swapping two at a call site still compiles and binds rows to the wrong fields.
     */
    public SettingBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar, @NonNull SettingContent stAccount, @NonNull SettingContent stNotification, @NonNull SettingContent stPassCode, @NonNull SettingContent stFaq, @NonNull SettingContent stContact, @NonNull SettingContent stFundSettlementAct, @NonNull SettingContent stOperatingCompany, @NonNull SettingContent stUsingCardNote, @NonNull SettingContent stPolicy, @NonNull SettingContent stTermOfUse, @NonNull SettingContent stLicenses, @NonNull SettingContent stLogout, @NonNull TextView tvWithdraw, @NonNull TextView tvVersionApp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stAccount = stAccount;
        this.stNotification = stNotification;
        this.stPassCode = stPassCode;
        this.stFaq = stFaq;
        this.stContact = stContact;
        this.stFundSettlementAct = stFundSettlementAct;
        this.stOperatingCompany = stOperatingCompany;
        this.stUsingCardNote = stUsingCardNote;
        this.stPolicy = stPolicy;
        this.stTermOfUse = stTermOfUse;
        this.stLicenses = stLicenses;
        this.stLogout = stLogout;
        this.tvWithdraw = tvWithdraw;
        this.tvVersionApp = tvVersionApp;
    }

    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout's own root, which bind needs
        // for its LinearLayout cast. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // All fifteen lookups share this id, and after a break it holds the one that failed.
        // Example: if the layout lacks stLicenses, the first eleven lookups pass, the twelfth
        // breaks, and the exception names stLicenses; stLogout, tvWithdraw and tvVersionApp are
        // never checked.
        int id;
        missingId: {
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.stAccount;
            // findChildViewById casts to the declared type without checking it, so a view of
            // another class under this id fails on this assignment with ClassCastException before
            // the null check is reached.
            SettingContent stAccount = ViewBindings.findChildViewById(rootView, id);
            if (stAccount == null) {
                break missingId;
            }
            id = R.id.stNotification;
            SettingContent stNotification = ViewBindings.findChildViewById(rootView, id);
            if (stNotification == null) {
                break missingId;
            }
            id = R.id.stPassCode;
            SettingContent stPassCode = ViewBindings.findChildViewById(rootView, id);
            if (stPassCode == null) {
                break missingId;
            }
            id = R.id.stFaq;
            SettingContent stFaq = ViewBindings.findChildViewById(rootView, id);
            if (stFaq == null) {
                break missingId;
            }
            id = R.id.stContact;
            SettingContent stContact = ViewBindings.findChildViewById(rootView, id);
            if (stContact == null) {
                break missingId;
            }
            id = R.id.stFundSettlementAct;
            SettingContent stFundSettlementAct = ViewBindings.findChildViewById(rootView, id);
            if (stFundSettlementAct == null) {
                break missingId;
            }
            id = R.id.stOperatingCompany;
            SettingContent stOperatingCompany = ViewBindings.findChildViewById(rootView, id);
            if (stOperatingCompany == null) {
                break missingId;
            }
            id = R.id.stUsingCardNote;
            SettingContent stUsingCardNote = ViewBindings.findChildViewById(rootView, id);
            if (stUsingCardNote == null) {
                break missingId;
            }
            id = R.id.stPolicy;
            SettingContent stPolicy = ViewBindings.findChildViewById(rootView, id);
            if (stPolicy == null) {
                break missingId;
            }
            id = R.id.stTermOfUse;
            SettingContent stTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (stTermOfUse == null) {
                break missingId;
            }
            id = R.id.stLicenses;
            SettingContent stLicenses = ViewBindings.findChildViewById(rootView, id);
            if (stLicenses == null) {
                break missingId;
            }
            id = R.id.stLogout;
            SettingContent stLogout = ViewBindings.findChildViewById(rootView, id);
            if (stLogout == null) {
                break missingId;
            }
            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }
            id = R.id.tvVersionApp;
            TextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionApp == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups succeed. The LinearLayout cast is the last
            // check and throws ClassCastException for any other root type.
            return new SettingBinding((LinearLayout) rootView, toolbar, stAccount, stNotification, stPassCode, stFaq, stContact, stFundSettlementAct, stOperatingCompany, stUsingCardNote, stPolicy, stTermOfUse, stLicenses, stLogout, tvWithdraw, tvVersionApp);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
