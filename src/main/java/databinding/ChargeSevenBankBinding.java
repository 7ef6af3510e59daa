/*
 * Inflates activity_charge_seven_bank and binds its LinearLayout root with the toolbar, the card
 * balance view, a frame layout and the scan and finish buttons. The inflate overloads end in bind,
 * which looks up the five views in order. bind either builds the binding or throws a
 * NullPointerException naming the first missing id. Each binding holds only the views of the root
 * it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.CardBalanceView;

/**
 * View binding for activity_charge_seven_bank (ChargeObvoTraActivity): the toolbar, the card
 * balance, the frame the init and finish steps are swapped into, and the scan and finish buttons.
 */
public final class ChargeSevenBankBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final CardBalanceView cardBalanceView;
    @NonNull public final FrameLayout flChargeObvoTra;
    @NonNull public final BottomButton btScanQRCode;
    @NonNull public final BottomButton btFinishCharge;

    /**
     * Stores the views as given; bind is the route that checks they exist.
     */
    public ChargeSevenBankBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolBar,
            @NonNull CardBalanceView cardBalanceView, @NonNull FrameLayout flChargeObvoTra,
            @NonNull BottomButton btScanQRCode, @NonNull BottomButton btFinishCharge) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.cardBalanceView = cardBalanceView;
        this.flChargeObvoTra = flChargeObvoTra;
        this.btScanQRCode = btScanQRCode;
        this.btFinishCharge = btFinishCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeSevenBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent, and the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeSevenBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, since attachToRoot is false; the addView below
        // attaches the root and throws NullPointerException if attachToParent is true with a null
        // parent.
        View root = inflater.inflate(R.layout.activity_charge_seven_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeSevenBankBinding bind(@NonNull View rootView) {
        int id;
        // One labeled block serves every lookup. A null result breaks out with id still holding
        // that view, so only the first missing one of toolBar, cardBalanceView, flChargeObvoTra,
        // btScanQRCode and btFinishCharge is reported.
        missingId:
        {
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.cardBalanceView;
            CardBalanceView cardBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (cardBalanceView == null) {
                break missingId;
            }
            id = R.id.flChargeObvoTra;
            FrameLayout flChargeObvoTra = ViewBindings.findChildViewById(rootView, id);
            if (flChargeObvoTra == null) {
                break missingId;
            }
            id = R.id.btScanQRCode;
            BottomButton btScanQRCode = ViewBindings.findChildViewById(rootView, id);
            if (btScanQRCode == null) {
                break missingId;
            }
            id = R.id.btFinishCharge;
            BottomButton btFinishCharge = ViewBindings.findChildViewById(rootView, id);
            if (btFinishCharge == null) {
                break missingId;
            }
            // All five views were found; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new ChargeSevenBankBinding((LinearLayout) rootView, toolBar, cardBalanceView,
                    flChargeObvoTra, btScanQRCode, btFinishCharge);
        }
        // The failing id's full resource name, of the form package:id/btScanQRCode, makes up the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
