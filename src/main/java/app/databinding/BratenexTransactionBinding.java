/*
 * Holds typed references to one pay-later item's views. The constructor fills them and the class
 * does no lookup of its own, so the caller must supply each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one pay-later charge application (view_bratenex_transaction_item) that
 * BratenexTransactionView fills: amount, due date, fee, total and the line its notch follows.
 */
public final class BratenexTransactionBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the item's root may be any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView chargeApplicationAmountTextView;

  @NonNull
  public final AppCompatTextView dueDateTextView;

  @NonNull
  public final AppCompatTextView feeTextView;

  /**
   * A plain View rather than a text view, so it carries no text.
   */
  @NonNull
  public final View mViewLine1;

  @NonNull
  public final AppCompatTextView totalAmountTextView;

  /**
   * Three text views come in a row after the amount, so swapping dueDate and fee still compiles.
   */
  public BratenexTransactionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView chargeApplicationAmountTextView,
      @NonNull AppCompatTextView dueDateTextView, @NonNull AppCompatTextView feeTextView,
      @NonNull View mViewLine1, @NonNull AppCompatTextView totalAmountTextView) {
    this.rootView = rootView;
    this.chargeApplicationAmountTextView = chargeApplicationAmountTextView;
    this.dueDateTextView = dueDateTextView;
    this.feeTextView = feeTextView;
    this.mViewLine1 = mViewLine1;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
