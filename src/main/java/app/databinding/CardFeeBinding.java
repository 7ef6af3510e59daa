/*
 * Holds typed references to the campaign card checklist views, all passed in through the
 * constructor. It has no inflate or bind method, so the caller finds each view.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.MainCardView;
import jp.velmero.core.widget.viewInApp.SettingRealCardView;

/**
 * View binding for fragment_task_campaign_card: the campaign card, its six to-do rows (fee,
 * address, birthday, e-mail, notes, registration number), the header and the next button.
 * TaskDorvoTorFragment looks the views up itself.
 */
public final class CardFeeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final MainCardView mainView;

    /**
     * The six to-do rows share the type SettingRealCardView, so they can be told apart only by
     * field, not by type.
     */
    @NonNull
    public final SettingRealCardView stAddress;

    @NonNull
    public final SettingRealCardView stBirthDay;

    @NonNull
    public final SettingRealCardView stFee;

    @NonNull
    public final SettingRealCardView stMail;

    @NonNull
    public final SettingRealCardView stNote;

    @NonNull
    public final SettingRealCardView stRegisterNumber;

    @NonNull
    public final AppCompatTextView tvSettingCardHeader;

    /**
     * Parameters follow the alphabetical order of the view ids. Six SettingRealCardView parameters
     * sit in a row, so passing stFee where stAddress belongs compiles, and the mistake only shows
     * on screen.
     */
    public CardFeeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BottomButton btnNext,
            @NonNull MainCardView mainView,
            @NonNull SettingRealCardView stAddress,
            @NonNull SettingRealCardView stBirthDay,
            @NonNull SettingRealCardView stFee,
            @NonNull SettingRealCardView stMail,
            @NonNull SettingRealCardView stNote,
            @NonNull SettingRealCardView stRegisterNumber,
            @NonNull AppCompatTextView tvSettingCardHeader) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.mainView = mainView;
        this.stAddress = stAddress;
        this.stBirthDay = stBirthDay;
        this.stFee = stFee;
        this.stMail = stMail;
        this.stNote = stNote;
        this.stRegisterNumber = stRegisterNumber;
        this.tvSettingCardHeader = tvSettingCardHeader;
    }

    /**
     * Returns the root as a LinearLayoutCompat, the type the constructor's first argument must
     * have.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
