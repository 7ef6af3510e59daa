/*
 * Abstract data-binding base for the phone-number confirmation screen. It holds the action button,
 * the title text, a layout reference and the view model that PhoneNumberBindingImpl binds.
 * inflate() goes through DataBindingUtil, which picks the concrete binding for the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.charge.bratenex.PhoneNumberConfirmationViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;

public abstract class PhoneNumberBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE = 0;

  public PhoneNumberConfirmationViewModel viewModel;

  @NonNull
  public final BottomButton actionButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  public PhoneNumberBinding(Object _bindingComponent, View _root, BottomButton actionButton,
      AppCompatTextView titleText, ConstraintLayout phoneNumberLayout) {
    // 2 is the number of observable slots; the subclass listens on slots 0 and 1.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  public abstract void setViewModel(PhoneNumberConfirmationViewModel viewModel);

  @NonNull
  public static PhoneNumberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller adds the root view itself.
    return DataBindingUtil.inflate(inflater, jp.velmero.R.layout.fragment_bratenex_phone_number_confirmation, null, false);
  }
}
