/*
 * Holds the three views of the campaign card e-mail layout, and creates them only through bind,
 * since the constructor is private. inflate parses the layout and hands its root to bind. bind
 * finds the done button, the text field and its input layout in turn, and throws naming the first
 * one absent.
 */
package app.campaign.birthday.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_campaign_card_email: the e-mail input of the campaign card and its done
 * button.
 */
public final class CampaignEmailBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the root it is given to CustomLinearLayout.
     */
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnDone;

    @NonNull
    public final TextInputEditText edtMail;

    @NonNull
    public final TextInputLayout tilEmail;

    /**
     * Private, so the two inflate overloads and bind are the only ways to obtain an instance.
     */
    private CampaignEmailBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnDone,
            @NonNull TextInputEditText edtMail,
            @NonNull TextInputLayout tilEmail) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.edtMail = edtMail;
        this.tilEmail = tilEmail;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CampaignEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends its layout params but the inflater never attaches; addView does that only
        // when attachToParent is true, and the one-argument overload passes null and false.
        View root = inflater.inflate(R.layout.fragment_campaign_card_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignEmailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Lookups run as btnDone, edtMail, tilEmail; e.g. if only tilEmail is missing, the first
        // two succeed, id is left as the tilEmail id, and the break skips the return.
        missingId: {
            id = R.id.btnDone;
            BottomButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.edtMail;
            TextInputEditText edtMail = ViewBindings.findChildViewById(rootView, id);
            if (edtMail == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            return new CampaignEmailBinding((CustomLinearLayout) rootView, btnDone, edtMail, tilEmail);
        }
        // This local String shares its name with the block label; Java keeps labels and variables
        // apart, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
