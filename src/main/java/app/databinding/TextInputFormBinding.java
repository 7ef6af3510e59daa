/*
 * Abstract data-binding base for a form built around one text input. It holds the title and helper
 * texts, the submit button, the input field with its TextInputLayout and surrounding container,
 * and the SmsCodeInputViewModel that a subclass binds. setViewModel() is abstract, so storing the
 * model and triggering a rebind are left to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.charge.bratenex.SmsCodeInputViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE = 0;

  public SmsCodeInputViewModel viewModel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final BottomButton submitButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final CustomRelativeLayout inputContainer;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView helperText;

  public TextInputFormBinding(Object _bindingComponent, View _root, AppCompatTextView titleText,
      BottomButton submitButton, TextInputEditText inputField, CustomRelativeLayout inputContainer,
      TextInputLayout inputLayout, AppCompatTextView helperText) {
    // 3 is the number of observable slots the subclass can register listeners on.
    super(_bindingComponent, _root, 3);
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.inputContainer = inputContainer;
    this.inputLayout = inputLayout;
    this.helperText = helperText;
  }

  public abstract void setViewModel(SmsCodeInputViewModel viewModel);
}
