/*
 * Declares the two views and the view model field for a layout with a BottomButton and a
 * description text, and leaves the update logic to a subclass such as DescriptionBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.charge.bratenex.TermsOfServiceViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;

public abstract class BottomButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final BottomButton actionButton;
    @NonNull
    public final AppCompatTextView descriptionText;
    public TermsOfServiceViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BottomButtonBinding(Object bindingComponent, View root
            , BottomButton actionButton, AppCompatTextView descriptionText
    ) {
        // The 2 is the ViewDataBinding count of observable local fields, which matches slots 0 and
        // 1 used by DescriptionBinding.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(TermsOfServiceViewModel viewModel);

}
