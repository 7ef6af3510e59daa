/*
 * Binds views of an SMS code input layout to three flows on a SmsCodeInputViewModel: resendEnabled
 * sets the submit button's selected state, while resendAvailable and remainingSeconds decide the
 * text and selected state of titleText. The flow bits are 0x1, 0x2 and 0x4, setViewModel adds 0x8,
 * and the constructor starts the flags at 0x10. executeBindings also adds 0x20 or 0x40 to its
 * local copy to choose between countdown text and resend label. B routes flow changes to these
 * bits, and executeBindings takes and clears them under lock before it updates the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;

import app.charge.bratenex.SmsCodeInputViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.u0;

public final class SmsOtpBinding extends TextInputFormBinding {

    /**
     * Maps five ids to slots 3 to 7 of the eight-slot bindings array; slot 0 is the
     * CustomRelativeLayout, slot 1 titleText and slot 2 the BottomButton.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(jp.velmero.R.id.header, 3);
        viewIdIndexes.put(jp.velmero.R.id.textInputLayout, 4);
        viewIdIndexes.put(jp.velmero.R.id.editText, 5);
        viewIdIndexes.put(jp.velmero.R.id.descriptionSmsOtp, 6);
        viewIdIndexes.put(jp.velmero.R.id.tvDescriptionCodeSmsResend, 7);
    }

    public SmsOtpBinding(final androidx.databinding.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.A(root, 8, viewIdIndexes));
    }

    private SmsOtpBinding(final androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatTextView) bindings[1]
                , (BottomButton) bindings[2]
                , (TextInputEditText) bindings[5]
                , (CustomRelativeLayout) bindings[0]
                , (TextInputLayout) bindings[4]
                , (AppCompatTextView) bindings[7]
        );
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        this.inputContainer.setTag(null);
        root.setTag(jp.velmero.R.id.dataBinding, this);
        synchronized (this) {
            // 0x10 lies in 0x19, 0x1e and 0x1a, so the first pass sets every bound property.
            this.dirtyFlags = 0x10L;
        }
        D();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SmsCodeInputViewModel viewModel = this.viewModel;
        String defaultText = null;
        boolean submitSelected;
        boolean resendAvailableValue;

        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                h0_2 resendEnabled;
                if (viewModel != null) {
                    // read viewModel.resendEnabled
                    resendEnabled = viewModel.resendEnabled;
                } else {
                    resendEnabled = null;
                }
                androidx.databinding.i_2.a(this, 0, resendEnabled);
                // safeUnbox turns a null flow or a null value into false.
                submitSelected = ViewDataBinding.safeUnbox(
                        resendEnabled != null ? (Boolean) resendEnabled.getValue() : null);
            } else {
                submitSelected = false;
            }
            // 0x1e is the text mask: resendAvailable 0x2, remainingSeconds 0x4, view model 0x8 or
            // the initial 0x10.
            long textFlags = dirtyFlags & 0x1eL;
            if (textFlags != 0L) {
                h0_2 resendAvailable;
                if (viewModel != null) {
                    // read viewModel.resendAvailable
                    resendAvailable = viewModel.resendAvailable;
                } else {
                    resendAvailable = null;
                }
                androidx.databinding.i_2.a(this, 1, resendAvailable);
                resendAvailableValue = ViewDataBinding.safeUnbox(
                        resendAvailable != null ? (Boolean) resendAvailable.getValue() : null);
                if (textFlags != 0L) {
                    // 0x40: show the resend label, 0x20: show the countdown text
                    if (resendAvailableValue) {
                        // These bits go into the local copy only and never back into the field, so
                        // they steer this pass alone.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                resendAvailableValue = false;
            }
        } else {
            submitSelected = false;
            resendAvailableValue = false;
        }

        String countdownText;
        if ((dirtyFlags & 0x20L) != 0L) {
            h0_2 remainingSeconds;
            if (viewModel != null) {
                // read viewModel.remainingSeconds
                remainingSeconds = viewModel.remainingSeconds;
            } else {
                remainingSeconds = null;
            }
            // Slot 2 is read only when resend is not available, that is, when the 0x20 branch was
            // chosen above.
            androidx.databinding.i_2.a(this, 2, remainingSeconds);
            Long value;
            if (remainingSeconds != null) {
                value = (Long) remainingSeconds.getValue();
            } else {
                value = null;
            }
            // A null count is shown as 0; for example, a value of 45 becomes the single format
            // argument to the resend-countdown string.
            int seconds = value != null ? value.intValue() : 0;
            countdownText = String.format(
                    titleText.getResources().getString(jp.velmero.R.string.text_description_code_sms_resend),
                    Integer.valueOf(seconds));
        } else {
            countdownText = null;
        }

        // Recomputed after 0x20 or 0x40 may have been added, but the 0x1e mask leaves out both
        // bits, so the value equals the one from the block above.
        long textFlags = dirtyFlags & 0x1eL;
        // When textFlags is 0 the result is the null defaultText, which is never applied because
        // the setText below uses the same guard.
        String resendText = textFlags != 0L
                ? resendAvailableValue
                        ? String.format(titleText.getResources().getString(jp.velmero.R.string.button_resend_sms))
                        : countdownText
                : defaultText;

        // Example: a timer tick sets only 0x4, so textFlags is 0x4; resendAvailable reads false,
        // 0x20 is added and the countdown is formatted and set, while 0x1a and 0x19 both miss, so
        // titleText's selected state and the button stay as they were.
        if (textFlags != 0L) {
            BindingAdapters.setText(this.titleText, resendText);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.titleText.setSelected(resendAvailableValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.submitButton.setButtonSelected(submitSelected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean B(Object o, int localFieldId, int fieldId) {
        // Slot 0 raises 0x1, slot 2 raises 0x4 through onChangeResendTimer and slot 1 raises 0x2
        // through onChangeResendAvailable, each only for fieldId 0; anything else returns false.
        boolean sum = false;
        switch (localFieldId) {
            case 0: {
                u0 flow = (u0) o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        sum = true;
                    }
                }
                break;
            }
            case 2: {
                u0 flow = (u0) o;
                sum = onChangeResendTimer(fieldId);
                break;
            }
            case 1: {
                u0 flow = (u0) o;
                sum = onChangeResendAvailable(fieldId);
                break;
            }
        }
        return sum;
    }

    public final boolean onChangeResendTimer(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeResendAvailable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SmsCodeInputViewModel viewModel) {
        // A null view model reads every flow as null, which after the next pass gives an
        // unselected button, an unselected titleText and a countdown of 0.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three view masks, so every flow is read again from the new view model.
            dirtyFlags |= 0x8L;
        }
        j();
        D();
    }


}
