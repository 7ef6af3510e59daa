/*
 * Binds the Pay-easy confirmation layout, a LinearLayout root with one transaction view. Both
 * inflate overloads end in bind, which looks up the transaction view and either builds the binding
 * or throws NullPointerException naming the absent id. bind is also the entry point for a view
 * that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.transaction.TransactionView;

/**
 * View binding for pay_easy_confirm: the transaction view that PayEasyConfirmFragment fills with the Pay-easy deposit.
 */
public final class PayEasyConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TransactionView transactionView;

    /**
     * Private, so every instance passes through bind and therefore holds a transaction view that
     * was found.
     */
    private PayEasyConfirmBinding(@NonNull LinearLayout rootView, @NonNull TransactionView transactionView) {
        this.rootView = rootView;
        this.transactionView = transactionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayEasyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayEasyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here, and attachment is the explicit
        // addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_easy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayEasyConfirmBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the throw.
        missingId: {
            id = R.id.transactionView;
            TransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
            if (transactionView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new PayEasyConfirmBinding((LinearLayout) rootView, transactionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
