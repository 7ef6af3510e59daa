/*
 * Holds the views of the card settings screen: a card preview, the text views for the card
 * details, two switches, an info image, a toolbar and the activate button. There is no inflate or
 * bind here. The caller finds each view and passes it to the public constructor, and the final
 * fields keep those references for as long as the binding lives.
 */
package databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.MainCardView;

/**
 * View binding for activity_setting_card. SettingCardActivity looks the views up itself and hands
 * them to the constructor.
 */
public final class SettingCardBinding implements ViewBinding {
    /**
     * getRoot returns this root, so the caller can use it as the content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnActivateCard;

    @NonNull
    public final MainCardView cardView;

    @NonNull
    public final AppCompatImageView imgInformationTemporarilyLockCard;

    /**
     * According to the ig package, ShowCardTouchListener is set on this switch. It consumes only
     * ACTION_MOVE, so the switch reacts to taps but cannot be dragged.
     */
    @NonNull
    public final Switch swLockCardTemporary;

    /**
     * According to the ig package, CardTouchListener is set on this switch. Like
     * ShowCardTouchListener, it consumes only ACTION_MOVE.
     */
    @NonNull
    public final Switch swShowCardInfo;

    @NonNull
    public final MainToolbar toolBar;

    @NonNull
    public final AppCompatTextView tvCardDateExpire;

    @NonNull
    public final AppCompatTextView tvCardHolderName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final AppCompatTextView tvCardSecurityCode;

    @NonNull
    public final AppCompatTextView tvUnoCode;

    @NonNull
    public final AppCompatTextView tvUnoRegisterNumber;

    /**
     * Stores every argument as given and checks nothing. Many arguments share a type, such as the
     * six AppCompatTextViews, so swapping two of them still compiles and shows one field's text in
     * the other's place. Keep the argument order in step with the fields.
     */
    public SettingCardBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButton btnActivateCard,
            @NonNull MainCardView cardView, @NonNull AppCompatImageView imgInformationTemporarilyLockCard,
            @NonNull Switch swLockCardTemporary, @NonNull Switch swShowCardInfo, @NonNull MainToolbar toolBar,
            @NonNull AppCompatTextView tvCardDateExpire, @NonNull AppCompatTextView tvCardHolderName,
            @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatTextView tvCardSecurityCode,
            @NonNull AppCompatTextView tvUnoCode, @NonNull AppCompatTextView tvUnoRegisterNumber) {
        this.rootView = rootView;
        this.btnActivateCard = btnActivateCard;
        this.cardView = cardView;
        this.imgInformationTemporarilyLockCard = imgInformationTemporarilyLockCard;
        this.swLockCardTemporary = swLockCardTemporary;
        this.swShowCardInfo = swShowCardInfo;
        this.toolBar = toolBar;
        this.tvCardDateExpire = tvCardDateExpire;
        this.tvCardHolderName = tvCardHolderName;
        this.tvCardNo = tvCardNo;
        this.tvCardSecurityCode = tvCardSecurityCode;
        this.tvUnoCode = tvUnoCode;
        this.tvUnoRegisterNumber = tvUnoRegisterNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
