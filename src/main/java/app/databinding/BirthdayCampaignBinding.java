/*
 * Maps the birthday campaign layout to typed fields. inflate creates the view tree, and bind finds
 * each required child by id, failing at once with the name of a missing id. Because the
 * constructor is private, bind is the only way in, so every instance has all five children
 * present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.BirthdayFormBinding;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_birthday_campaign: the birth date form (an included layout), the three
 * gender choices and the done button of the campaign card; the card application's birthday step
 * (registration.BirthDateFragment, which names it SettingBirthDayCreateCardBinding) uses it too.
 */
public final class BirthdayCampaignBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnDone;

    /**
     * A nested binding for the included form, built by BirthdayFormBinding.bind, rather than a
     * plain view.
     */
    @NonNull
    public final BirthdayFormBinding layoutBirthday;

    @NonNull
    public final AppCompatTextView tvFemale;

    @NonNull
    public final AppCompatTextView tvMale;

    @NonNull
    public final AppCompatTextView tvUnknown;

    private BirthdayCampaignBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnDone,
            @NonNull BirthdayFormBinding layoutBirthday,
            @NonNull AppCompatTextView tvFemale,
            @NonNull AppCompatTextView tvMale,
            @NonNull AppCompatTextView tvUnknown) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.layoutBirthday = layoutBirthday;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvUnknown = tvUnknown;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout params from a parent are applied to the root.
     */
    @NonNull
    public static BirthdayCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BirthdayCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the view afterwards, so bind runs on the layout's own
        // root. Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_birthday_campaign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BirthdayCampaignBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each lookup sets id before it checks, so breaking out of this block leaves id naming the
        // missing view. For example, if tvMale is absent the checks stop there, and the exception
        // names tvMale even if tvUnknown is absent too.
        missingId: {
            id = R.id.btnDone;
            BottomButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.layoutBirthday;
            View layoutBirthday = ViewBindings.findChildViewById(rootView, id);
            if (layoutBirthday == null) {
                break missingId;
            }
            // The include's root is wrapped in its own binding before the remaining lookups run.
            BirthdayFormBinding binding_layoutBirthday = BirthdayFormBinding.bind(layoutBirthday);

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

            id = R.id.tvUnknown;
            AppCompatTextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
            if (tvUnknown == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CustomLinearLayout; any other root type
            // throws ClassCastException here.
            return new BirthdayCampaignBinding((CustomLinearLayout) rootView, btnDone, binding_layoutBirthday, tvFemale, tvMale, tvUnknown);
        }
        // Reached only through a break; getResourceName turns the stored id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
