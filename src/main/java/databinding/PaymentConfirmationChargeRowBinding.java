/*
 * Inflates one debt row of the repayment confirmation and keeps its four text views and its
 * divider. The row starts empty. A caller sets a lifecycle owner and a row view model in either
 * order, and the setter that completes the pair calls bind. bind subscribes each text view to its
 * flow, so later values rewrite the text while the owner is active.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.charge.bratenex.PaymentConfirmationChargeRowViewModel;
import jp.velmero.R;

/**
 * Binding for view_miraibarai_payment_confirmation_charge_row (the confirmation's DetailBinding): one
 * debt's charge date, amount, fee and total, following its row view model once the lifecycle owner
 * and view model are set.
 */
public final class PaymentConfirmationChargeRowBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatTextView depositDateTextView;
    @NonNull public final AppCompatTextView amountTextView;
    @NonNull public final AppCompatTextView feeTextView;
    @NonNull public final AppCompatTextView totalTextView;
    /**
     * bind does not change this divider, so any change to its visibility has to be made by the
     * caller.
     */
    @NonNull public final View divider3;
    @Nullable private LifecycleOwner lifecycleOwner;
    @Nullable private PaymentConfirmationChargeRowViewModel viewModel;

    /**
     * Private, so inflate is the only way in; each field is looked up by id in the given root.
     */
    private PaymentConfirmationChargeRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.depositDateTextView = rootView.findViewById(R.id.depositDateTextView);
        this.amountTextView = rootView.findViewById(R.id.amountTextView);
        this.feeTextView = rootView.findViewById(R.id.feeTextView);
        this.totalTextView = rootView.findViewById(R.id.totalTextView);
        this.divider3 = rootView.findViewById(R.id.divider3);
    }

    @NonNull
    public static PaymentConfirmationChargeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_miraibarai_payment_confirmation_charge_row, parent, false);
        // The parent shapes the root's layout params during inflation. When attachToParent is
        // true, the root is then added to that parent, which must be non-null.
        if (attachToParent) parent.addView(root);
        return new PaymentConfirmationChargeRowBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        lifecycleOwner = owner;
        bind();
    }

    @Nullable
    public PaymentConfirmationChargeRowViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PaymentConfirmationChargeRowViewModel model) {
        viewModel = model;
        bind();
    }

    private void bind() {
        // Setting either value back to null stops further subscriptions, but it does not remove
        // observers already added.
        if (lifecycleOwner == null || viewModel == null) return;
        // asLiveData collects each flow only while its LiveData is observed by an owner that is at
        // least started, so the texts update only while the screen is visible.
        FlowLiveDataConversions.asLiveData(viewModel.getDepositDate()).observe(lifecycleOwner, depositDateTextView::setText);
        FlowLiveDataConversions.asLiveData(viewModel.getAmount()).observe(lifecycleOwner, amountTextView::setText);
        FlowLiveDataConversions.asLiveData(viewModel.getFee()).observe(lifecycleOwner, feeTextView::setText);
        FlowLiveDataConversions.asLiveData(viewModel.getTotal()).observe(lifecycleOwner, totalTextView::setText);
    }
}
