/*
 * Fills four text views of a charge row from four string flows on a
 * PaymentConfirmationChargeRowViewModel: title goes to labelText, value to valueText, fee to
 * feeText and total to totalText. Each flow owns one bit of dirtyFlags (title 0x1, fee 0x2, total
 * 0x4, value 0x8); setViewModel adds 0x10 and the constructor starts at 0x20. B and its onChange
 * helpers raise those bits, and executeBindings takes and clears them under lock, then reads and
 * applies only the flows whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import app.charge.bratenex.PaymentConfirmationChargeRowViewModel;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.u0;

public final class FeeDetailBinding extends DetailBinding {

    /**
     * Maps five ids to slots 5 to 9 of the ten-slot bindings array; the divider kept in the base
     * class is slot 9, divider3.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(jp.velmero.R.id.divider1, 5);
        viewIdIndexes.put(jp.velmero.R.id.chargeAmountTitleTextView, 6);
        viewIdIndexes.put(jp.velmero.R.id.divider2, 7);
        viewIdIndexes.put(jp.velmero.R.id.feeTitleTextView, 8);
        viewIdIndexes.put(jp.velmero.R.id.divider3, 9);
    }

    public FeeDetailBinding(final androidx.databinding.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.A(root, 10, viewIdIndexes));
    }

    private FeeDetailBinding(final androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: labelText is slot 3, valueText slot 1, feeText
        // slot 4 and totalText slot 2, while slot 0 is the root ConstraintLayout.
        super(bindingComponent, root
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[9]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.feeText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.totalText.setTag(null);
        root.setTag(jp.velmero.R.id.dataBinding, this);
        synchronized (this) {
            // 0x20 is part of every per-view mask, so the first pass fills all four texts.
            this.dirtyFlags = 0x20L;
        }
        D();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Clearing under the same lock as the read keeps any bit raised during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentConfirmationChargeRowViewModel viewModel2 = this.viewModel2;
        String javaLangStringValue1 = null;
        String javaLangStringTitle0;
        String javaLangStringFee3;
        String javaLangStringVmTotal;

        // Each view's mask is its own flow bit plus 0x10 and 0x20, for example 0x31 for title and
        // 0x38 for value; with dirtyFlags 0x6 after fee and total change, only the fee and total
        // branches run, and only feeText and totalText are set.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                h0_2 title;
                if (viewModel2 != null) {
                    // read viewModel.title
                    title = viewModel2.title;
                } else {
                    title = null;
                }
                // The slot numbers passed here (0 title, 1 fee, 2 total, 3 value) are the
                // localFieldId cases that B maps back to the same bits.
                androidx.databinding.i_2.a(this, 0, title);
                if (title != null) {
                    javaLangStringTitle0 = (String) title.getValue();
                } else {
                    javaLangStringTitle0 = null;
                }
            } else {
                javaLangStringTitle0 = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                h0_2 fee;
                if (viewModel2 != null) {
                    // read viewModel.fee
                    fee = viewModel2.fee;
                } else {
                    fee = null;
                }
                androidx.databinding.i_2.a(this, 1, fee);
                if (fee != null) {
                    javaLangStringFee3 = (String) fee.getValue();
                } else {
                    javaLangStringFee3 = null;
                }
            } else {
                javaLangStringFee3 = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                h0_2 total;
                if (viewModel2 != null) {
                    // read viewModel.total
                    total = viewModel2.total;
                } else {
                    total = null;
                }
                androidx.databinding.i_2.a(this, 2, total);
                if (total != null) {
                    javaLangStringVmTotal = (String) total.getValue();
                } else {
                    javaLangStringVmTotal = null;
                }
            } else {
                javaLangStringVmTotal = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                h0_2 value;
                if (viewModel2 != null) {
                    // read viewModel.value
                    value = viewModel2.value;
                } else {
                    value = null;
                }
                androidx.databinding.i_2.a(this, 3, value);
                if (value != null) {
                    // A null view model, flow or value leaves this null, and null is what
                    // valueText is then given.
                    javaLangStringValue1 = (String) value.getValue();
                }
            }
        } else {
            // Reached only when no bit within 0x3f is set; in that case none of the setText guards
            // below pass either.
            javaLangStringValue1 = null;
            javaLangStringTitle0 = null;
            javaLangStringFee3 = null;
            javaLangStringVmTotal = null;
        }

        // Each guard reuses the mask that decided whether its flow was read, so a view is touched
        // only when its string was computed in this pass.
        if ((dirtyFlags & 0x31L) != 0L) {
            BindingAdapters.setText(this.labelText, javaLangStringTitle0);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            BindingAdapters.setText(this.valueText, javaLangStringValue1);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdapters.setText(this.feeText, javaLangStringFee3);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            BindingAdapters.setText(this.totalText, javaLangStringVmTotal);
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
        // The cases are not in numeric order but cover slots 0 to 3; only fieldId 0 raises a bit
        // and returns true, and any other slot or field id returns false.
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
            case 3: {
                u0 flow = (u0) o;
                sum = onChangeValue(fieldId);
                break;
            }
            case 2: {
                u0 flow = (u0) o;
                sum = onChangeTotal(fieldId);
                break;
            }
            case 1: {
                u0 flow = (u0) o;
                sum = onChangeFee(fieldId);
                break;
            }
        }
        return sum;
    }

    /**
     * Raises 0x8 for the value flow in slot 3, only when fieldId is 0.
     */
    public final boolean onChangeValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for the fee flow: slot 1, bit 0x2.
     */
    public final boolean onChangeFee(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for the total flow: slot 2, bit 0x4.
     */
    public final boolean onChangeTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(PaymentConfirmationChargeRowViewModel viewModel) {
        // A null view model is accepted and makes every text null on the next pass.
        this.viewModel2 = viewModel;
        synchronized (this) {
            // 0x10 falls in all four masks, so a new view model causes every flow to be read
            // again.
            dirtyFlags |= 0x10L;
        }
        j();
        D();
    }


}
