/*
 * Binds a layout with a ConstraintLayout root: inflate() builds the view tree and bind() finds
 * five required children by id, then the constructor stores them. Each child is reachable under
 * two field names, because both sets of fields are assigned from the same five arguments.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * Holds a next button and four labels under a ConstraintLayout root: the gender screen's done
 * button, its female, male and unknown choices and its not-editable message, in that order.
 */
public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot(). bind() casts the given root to this type, so a root of another type
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final AppCompatTextView labelNominal;

    @NonNull
    public final AppCompatTextView labelCurrentBalance;

    @NonNull
    public final AppCompatTextView labelUsed;

    @NonNull
    public final AppCompatTextView labelRemaining;

    /**
     * Holds the same object as buttonNext. Likewise tvFemale matches labelNominal, tvMale matches
     * labelCurrentBalance, tvMessageNotAllowEdit matches labelUsed and tvUnknown matches
     * labelRemaining.
     */
    @NonNull
    public final BottomButton tvDone;

    @NonNull
    public final AppCompatTextView tvFemale;

    @NonNull
    public final AppCompatTextView tvMale;

    @NonNull
    public final AppCompatTextView tvMessageNotAllowEdit;

    @NonNull
    public final AppCompatTextView tvUnknown;

    public ConstraintBinding(@NonNull ConstraintLayout root, @NonNull BottomButton buttonNext, @NonNull AppCompatTextView labelNominal, @NonNull AppCompatTextView labelCurrentBalance, @NonNull AppCompatTextView labelUsed, @NonNull AppCompatTextView labelRemaining) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.labelNominal = labelNominal;
        this.labelCurrentBalance = labelCurrentBalance;
        this.labelUsed = labelUsed;
        this.labelRemaining = labelRemaining;
        this.tvDone = buttonNext;
        this.tvFemale = labelNominal;
        this.tvMale = labelCurrentBalance;
        this.tvMessageNotAllowEdit = labelUsed;
        this.tvUnknown = labelRemaining;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it while
        // leaving the attach to the next step, which adds the root only when asked.
        View root = inflater.inflate(R.layout.fragment_setting_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ConstraintBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of the labeled block leaves
        // id naming the missing view. For example, a missing tvMale jumps to the throw with id set
        // to R.id.tvMale.
        missingId: {
            id = R.id.tvDone;
            BottomButton tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }
            id = R.id.tvFemale;
            AppCompatTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }
            id = R.id.tvMale;
            AppCompatTextView tvMale = ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }
            id = R.id.tvMessageNotAllowEdit;
            AppCompatTextView tvMessageNotAllowEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageNotAllowEdit == null) {
                break missingId;
            }
            id = R.id.tvUnknown;
            AppCompatTextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
            if (tvUnknown == null) {
                break missingId;
            }
            // Reached only when all five lookups found their view.
            return new ConstraintBinding((ConstraintLayout) rootView, tvDone, tvFemale, tvMale,
                    tvMessageNotAllowEdit, tvUnknown);
        }
        // getResourceName() turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
