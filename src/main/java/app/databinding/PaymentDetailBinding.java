/*
 * Abstract data-binding base for the payment-information screen. It holds thirteen view references
 * and the view model field, and PaymentDetailBindingImpl fills those views from the model. Callers
 * build it with inflate(), then pass a model to setViewModel() or setVm(). getVm() reads back the
 * same field the subclass writes, and getBtnNext() exposes nextButton under the name the fragment
 * uses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.charge.bratenex.BratenexPaymentInformationViewModel;

public abstract class PaymentDetailBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE = 0;

  /**
   * Written by the subclass's setViewModel() and null until a model is passed in. With a null
   * model, a bind sets the texts to null, the due-date text to "", the icon to resource 0 and the
   * delinquency views to GONE.
   */
  public BratenexPaymentInformationViewModel viewModel;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView paymentMethodText;

  @NonNull
  public final AppCompatTextView customerNumberText;

  @NonNull
  public final AppCompatTextView feeText;

  @NonNull
  public final AppCompatTextView delinquencyText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView expiryText;

  @NonNull
  public final AppCompatTextView chargeNameText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView dueDateText;

  @NonNull
  public final AppCompatTextView receiptNumberText;

  @NonNull
  public final AppCompatTextView descriptionText;

  public PaymentDetailBinding(Object _bindingComponent, View _root, AppCompatButton nextButton,
      AppCompatTextView cancelButton, AppCompatTextView paymentMethodText,
      AppCompatTextView customerNumberText, AppCompatTextView feeText,
      AppCompatTextView delinquencyText, View dividerView, AppCompatTextView expiryText,
      AppCompatTextView chargeNameText, AppCompatImageView iconImage, AppCompatTextView dueDateText,
      AppCompatTextView receiptNumberText, AppCompatTextView descriptionText) {
    // 8 is the number of observable slots. The subclass registers its eight view-model flows in
    // slots 0 to 7, so the two counts must change together.
    super(_bindingComponent, _root, 8);
    this.nextButton = nextButton;
    this.cancelButton = cancelButton;
    this.paymentMethodText = paymentMethodText;
    this.customerNumberText = customerNumberText;
    this.feeText = feeText;
    this.delinquencyText = delinquencyText;
    this.dividerView = dividerView;
    this.expiryText = expiryText;
    this.chargeNameText = chargeNameText;
    this.iconImage = iconImage;
    this.dueDateText = dueDateText;
    this.receiptNumberText = receiptNumberText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(BratenexPaymentInformationViewModel viewModel);

  /** The payment-information screen (fragment_bratenex_payment_information), bound by PaymentDetailBindingImpl. */
  @NonNull
  public static PaymentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add the root view
    // to a container itself. The constructor used here tags that root with this binding.
    View root = inflater.inflate(jp.velmero.R.layout.fragment_bratenex_payment_information, null, false);
    return new PaymentDetailBindingImpl(null, root);
  }

  /** The screen's next button (how to pay), as the fragment names it. */
  @NonNull
  public AppCompatButton getBtnNext() {
    return nextButton;
  }

  /** The layout's variable as the fragment names it ("vm"). */
  public BratenexPaymentInformationViewModel getVm() {
    return viewModel;
  }

  public void setVm(BratenexPaymentInformationViewModel vm) {
    // Delegates so the subclass sets its dirty bit and requests a rebind; assigning viewModel
    // directly would skip both.
    setViewModel(vm);
  }
}
