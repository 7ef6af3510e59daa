/*
 * Holds the views of the real-card setting step under a LinearLayoutCompat root: a card preview, a
 * header text view, seven SettingRealCardView checklist rows and a next button. Like
 * SettingCardBinding, it only stores what the caller hands in. There is no inflate or bind, so the
 * caller alone decides which view id lands in which field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.MainCardView;
import jp.velmero.core.widget.viewInApp.SettingRealCardView;

/**
 * View binding for fragment_setting_real_card: the card preview, the checklist rows of the real
 * card application and the Next button. SettingRealCardFragment looks the views up itself.
 */
public final class SettingRealCardBinding implements ViewBinding {
    /**
     * getRoot returns this root, typically the view the fragment returns from onCreateView.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final MainCardView mainView;

    @NonNull
    public final SettingRealCardView stAddress;

    @NonNull
    public final SettingRealCardView stBirthDay;

    @NonNull
    public final SettingRealCardView stFee;

    @NonNull
    public final SettingRealCardView stIndentify;

    @NonNull
    public final SettingRealCardView stMail;

    @NonNull
    public final SettingRealCardView stNote;

    @NonNull
    public final SettingRealCardView stRegisterNumber;

    @NonNull
    public final AppCompatTextView tvSettingCardHeader;

    /**
     * All seven st arguments have the same type, SettingRealCardView. If two are swapped, the code
     * still compiles, and code updating stAddress would change the other row. Nothing is checked,
     * so argument order is the only thing tying each view to its field.
     */
    public SettingRealCardBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BottomButton btnNext, @NonNull MainCardView mainView,
            @NonNull SettingRealCardView stAddress, @NonNull SettingRealCardView stBirthDay,
            @NonNull SettingRealCardView stFee, @NonNull SettingRealCardView stIndentify,
            @NonNull SettingRealCardView stMail, @NonNull SettingRealCardView stNote,
            @NonNull SettingRealCardView stRegisterNumber,
            @NonNull AppCompatTextView tvSettingCardHeader) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.mainView = mainView;
        this.stAddress = stAddress;
        this.stBirthDay = stBirthDay;
        this.stFee = stFee;
        this.stIndentify = stIndentify;
        this.stMail = stMail;
        this.stNote = stNote;
        this.stRegisterNumber = stRegisterNumber;
        this.tvSettingCardHeader = tvSettingCardHeader;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
