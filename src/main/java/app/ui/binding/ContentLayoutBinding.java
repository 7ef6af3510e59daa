/*
 * Abstract data-binding class for the fragment_setting_address layout. It holds a submit button,
 * five text inputs with their input layouts, a form container, a summary text and a
 * SettingAddressVM slot. inflate builds the view tree and hands only the root to the
 * AddressFormBinding subclass, which must supply the views to this constructor. setViewModel is
 * left to that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import settingaddress.SettingAddressVM;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static block below and never changed here.
   */
  public static final int DEFAULT_ID;

  /**
   * Not final and not set in this class; the abstract setViewModel below is the declared way to
   * supply it.
   */
  public SettingAddressVM viewModel;

  @NonNull
  public final BottomButton submitButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final CustomLinearLayout formContainer;

  @NonNull
  public final TextInputLayout layoutOne;

  @NonNull
  public final TextInputLayout layoutTwo;

  @NonNull
  public final TextInputLayout layoutThree;

  @NonNull
  public final TextInputLayout layoutFour;

  @NonNull
  public final TextInputLayout layoutFive;

  @NonNull
  public final AppCompatTextView summaryText;

  static {
    DEFAULT_ID = 0;
  }

  public ContentLayoutBinding(Object _bindingComponent, View _root,
      BottomButton submitButton, TextInputEditText firstInput, TextInputEditText secondInput,
      TextInputEditText thirdInput, TextInputEditText fourthInput, TextInputEditText fifthInput,
      CustomLinearLayout formContainer, TextInputLayout layoutOne, TextInputLayout layoutTwo,
      TextInputLayout layoutThree, TextInputLayout layoutFour, TextInputLayout layoutFive,
      AppCompatTextView summaryText) {
    super(_bindingComponent, _root, 7);
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.formContainer = formContainer;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.summaryText = summaryText;
  }

  /**
   * Inflates the address form and binds it through AddressFormBinding.
   */
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_address, parent, false);
    // Unlike the ViewBinding classes in this package, a true attachToParent with a null parent is
    // ignored here rather than dereferenced.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // No missing-view check happens in this class. The null argument is the binding component
    // passed up to ViewDataBinding.
    return new AddressFormBinding(null, root);
  }

  public abstract void setViewModel(SettingAddressVM viewModel);
}
