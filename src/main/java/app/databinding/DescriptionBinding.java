/*
 * Keeps a BottomButton's selected state and a description text in step with two flows on a
 * TermsOfServiceViewModel, and uses bits in dirtyFlags so it redoes only what changed. B sets 0x1
 * for termsContent or 0x2 for isAgreeButtonEnabled, setViewModel sets 0x4, and the constructor
 * starts the flags at 0x8. executeBindings takes and clears the bits under lock, reads the flows
 * whose bits are set and applies their values to the two views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import app.charge.bratenex.TermsOfServiceViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.u0;

public final class DescriptionBinding extends BottomButtonBinding {

    /**
     * Maps three layout ids to slots 3 to 5 of the six-slot bindings array; slot 0 is the root
     * ConstraintLayout, slot 1 the description text and slot 2 the button.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(jp.velmero.R.id.descriptionLayout, 3);
        viewIdIndexes.put(jp.velmero.R.id.descriptionTextView1, 4);
        viewIdIndexes.put(jp.velmero.R.id.descriptionTextView2, 5);
    }

    public DescriptionBinding(final androidx.databinding.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.A(root, 6, viewIdIndexes));
    }

    private DescriptionBinding(final androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (BottomButton) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(jp.velmero.R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xe, so the first executeBindings fills both views even
            // before a view model is set.
            this.dirtyFlags = 0x8L;
        }
        D();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a bit that B or
        // setViewModel sets during this pass is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TermsOfServiceViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxButtonEnabled = false;
        Boolean buttonEnabled = null;
        String javaLangStringVmTermsContent = null;

        // Example: if only the button flow changed, dirtyFlags is 0x2; 0x2 & 0xd is 0, so the text
        // is left alone, while 0x2 & 0xe is nonzero, so the button is set again.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                h0_2 termsContent;
                if (viewModel != null) {
                    // read viewModel.termsContent
                    termsContent = viewModel.termsContent;
                } else {
                    termsContent = null;
                }
                // Slot 0 here is the same localFieldId that B maps to bit 0x1.
                androidx.databinding.i_2.a(this, 0, termsContent);
                if (termsContent != null) {
                    javaLangStringVmTermsContent = (String) termsContent.getValue();
                } else {
                    javaLangStringVmTermsContent = null;
                }
            } else {
                javaLangStringVmTermsContent = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                h0_2 vmIsAgreeButtonEnabled;
                if (viewModel != null) {
                    // read viewModel.isAgreeButtonEnabled
                    vmIsAgreeButtonEnabled = viewModel.isAgreeButtonEnabled;
                } else {
                    vmIsAgreeButtonEnabled = null;
                }
                androidx.databinding.i_2.a(this, 1, vmIsAgreeButtonEnabled);
                if (vmIsAgreeButtonEnabled != null) {
                    buttonEnabled = (Boolean) vmIsAgreeButtonEnabled.getValue();
                }
                if (buttonEnabled != null) {
                    androidxDatabindingViewDataBindingSafeUnboxButtonEnabled = buttonEnabled;
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            this.actionButton.setButtonSelected(androidxDatabindingViewDataBindingSafeUnboxButtonEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            BindingAdapters.setText(this.descriptionText, javaLangStringVmTermsContent);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction, because the flags start at 0x8, and after any
            // setViewModel or flag-raising B call until executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean B(Object o, int localFieldId, int fieldId) {
        // Returns true only for fieldId 0 on slot 0 or 1; any other slot or field id changes
        // nothing and returns false, and o must be a u0 or the cast throws.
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
            case 1: {
                u0 flow = (u0) o;
                sum = onChangeButtonEnabled(fieldId);
                break;
            }
        }
        return sum;
    }

    public final boolean onChangeButtonEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(TermsOfServiceViewModel viewModel) {
        // A null view model is accepted: both flows then read as null, which gives null text and
        // setButtonSelected(false).
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks, so the next pass reads both flows again from the new view
            // model.
            dirtyFlags |= 0x4L;
        }
        j();
        D();
    }


}
