/*
 * Inflates the repayment confirmation layout and keeps its debt container, confirm button and
 * summary views. Each of the two setters stores its value and calls bind, so the order they are
 * called in does not matter. The second call finds both values set and subscribes the text views
 * and the delinquency row to the view model's flows, through LiveData tied to the owner's
 * lifecycle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.charge.bratenex.RepaymentFlows;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * Binding for fragment_miraibarai_payment_confirmation, as the data-binding compiler would make it:
 * once both the lifecycle owner and the view model (RepaymentFlows) are set, the due date, total and
 * delinquency charge follow the view model's flows. The debts' rows go into debtContainer.
 */
public final class MiraibaraiPaymentConfirmationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout debtContainer;
    @NonNull public final BottomButton confirmButton;
    @NonNull public final AppCompatTextView dueDateTextView;
    @NonNull public final AppCompatTextView totalAmountTextView;
    @NonNull public final AppCompatTextView delinquencyChargeTextView;
    @NonNull public final View delinquencyChargeRow;
    /**
     * Null until setLifecycleOwner is called; while it is null, bind does nothing.
     */
    @Nullable private LifecycleOwner lifecycleOwner;
    @Nullable private RepaymentFlows viewModel;

    /**
     * Private, so instances come only from inflate; each field is found by id in the given root.
     */
    private MiraibaraiPaymentConfirmationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.debtContainer = rootView.findViewById(R.id.debtContainer);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.dueDateTextView = rootView.findViewById(R.id.dueDateTextView);
        this.totalAmountTextView = rootView.findViewById(R.id.totalAmountTextView);
        this.delinquencyChargeTextView = rootView.findViewById(R.id.delinquencyChargeTextView);
        this.delinquencyChargeRow = rootView.findViewById(R.id.delinquencyChargeRow);
    }

    @NonNull
    public static MiraibaraiPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return new MiraibaraiPaymentConfirmationBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_miraibarai_payment_confirmation, null, false));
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
    public RepaymentFlows getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable RepaymentFlows model) {
        viewModel = model;
        bind();
    }

    /**
     * Each run with both values set makes new LiveData from the flows and adds observers;
     * observers from earlier runs are not removed here.
     */
    private void bind() {
        if (lifecycleOwner == null || viewModel == null) return;
        // asLiveData collects the flow while the LiveData has an active observer, and LiveData
        // delivers values only while the owner is at least started. So text updates pause while
        // the screen is stopped.
        FlowLiveDataConversions.asLiveData(viewModel.getDueDate()).observe(lifecycleOwner, dueDateTextView::setText);
        FlowLiveDataConversions.asLiveData(viewModel.getTotalAmount()).observe(lifecycleOwner, totalAmountTextView::setText);
        FlowLiveDataConversions.asLiveData(viewModel.getTotalDelinquencyCharge()).observe(lifecycleOwner, delinquencyChargeTextView::setText);
        // Boolean.TRUE.equals treats null like false: true shows the row, while false or null
        // removes it from the layout with GONE.
        FlowLiveDataConversions.asLiveData(viewModel.getHasDelinquency()).observe(lifecycleOwner,
                has -> delinquencyChargeRow.setVisibility(Boolean.TRUE.equals(has) ? View.VISIBLE : View.GONE));
    }
}
