/*
 * Stores the root, the submit button and eight SettingViewOption rows for the identity document
 * choice. The public constructor only assigns what the caller found and does no lookup or null
 * check of its own. Each option is a separate field and nothing here groups them, so any rule such
 * as allowing only one choice at a time belongs to the caller.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.SettingViewOption;

/**
 * View binding for fragment_identify_option: the eight identity document options and the submit
 * button. IdentifyOptionFragment looks the views up itself and passes them in.
 */
public final class ChoiceFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    /**
     * The eight option fields follow the constructor's parameter order. A caller passing them by
     * position must keep that order, because all share one type and a swap would still compile.
     */
    @NonNull
    public final SettingViewOption stDriverLicense;

    @NonNull
    public final SettingViewOption stInsurance;

    @NonNull
    public final SettingViewOption stNumberCard;

    @NonNull
    public final SettingViewOption stPassport;

    @NonNull
    public final SettingViewOption stPermanentResidentCertificate;

    @NonNull
    public final SettingViewOption stResidenceCard;

    @NonNull
    public final SettingViewOption stResidentRegister;

    @NonNull
    public final SettingViewOption stResidentTicket;

    public ChoiceFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull SettingViewOption stDriverLicense,
            @NonNull SettingViewOption stInsurance,
            @NonNull SettingViewOption stNumberCard,
            @NonNull SettingViewOption stPassport,
            @NonNull SettingViewOption stPermanentResidentCertificate,
            @NonNull SettingViewOption stResidenceCard,
            @NonNull SettingViewOption stResidentRegister,
            @NonNull SettingViewOption stResidentTicket) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.stDriverLicense = stDriverLicense;
        this.stInsurance = stInsurance;
        this.stNumberCard = stNumberCard;
        this.stPassport = stPassport;
        this.stPermanentResidentCertificate = stPermanentResidentCertificate;
        this.stResidenceCard = stResidenceCard;
        this.stResidentRegister = stResidentRegister;
        this.stResidentTicket = stResidentTicket;
    }

    /**
     * Returns the ConstraintLayout type itself, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
