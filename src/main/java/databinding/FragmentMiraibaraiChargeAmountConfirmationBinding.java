/*
 * Holds the inflated charge-confirmation layout together with its transaction view and charge
 * button, so a screen can reach both without doing its own lookups. inflate builds the view tree
 * and hands the root and the two children it found to the constructor, and getRoot returns that
 * root for the screen to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.feature.charge.bratenex.widget.BratenexTransactionView;

/** The pay-later charge confirmation (fragment_miraibarai_charge_amount_confirmation): the application and the charge button. */
public final class FragmentMiraibaraiChargeAmountConfirmationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BratenexTransactionView transactionView;

  @NonNull
  public final BottomButton btnCharge;

  public FragmentMiraibaraiChargeAmountConfirmationBinding(@NonNull View rootView,
      @NonNull BratenexTransactionView transactionView, @NonNull BottomButton btnCharge) {
    this.rootView = rootView;
    this.transactionView = transactionView;
    this.btnCharge = btnCharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiraibaraiChargeAmountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params until
    // a container adds it.
    View root = inflater.inflate(R.layout.fragment_miraibarai_charge_amount_confirmation, null, false);
    return new FragmentMiraibaraiChargeAmountConfirmationBinding(root,
        root.findViewById(R.id.transactionView), root.findViewById(R.id.btnCharge));
  }
}
