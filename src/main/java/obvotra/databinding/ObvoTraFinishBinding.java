/*
 * Gives typed access to the obvo_tra_finish layout. inflate builds the view tree without attaching
 * it, adds the root to the parent only on request, and passes the root to bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find.
 */
package obvotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * View binding for obvo_tra_finish: the company number and the fourth guide step of ObvoTraFinishFragment.
 */
public final class ObvoTraFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View itemGuideStepFour;

    @NonNull
    public final AppCompatTextView tvCompanyNumber;

    /**
     * Private, so instances come only from bind, which passes non-null views only.
     */
    private ObvoTraFinishBinding(@NonNull LinearLayout rootView, @NonNull View itemGuideStepFour, @NonNull AppCompatTextView tvCompanyNumber) {
        this.rootView = rootView;
        this.itemGuideStepFour = itemGuideStepFour;
        this.tvCompanyNumber = tvCompanyNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObvoTraFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObvoTraFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // the parent still supplies layout params; the root is added by hand below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.obvo_tra_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObvoTraFinishBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A null lookup breaks out of this block to the throw below; the return inside it is
        // reached only when both views are found, itemGuideStepFour being checked first.
        missingId: {
            id = R.id.itemGuideStepFour;
            View itemGuideStepFour = ViewBindings.findChildViewById(rootView, id);
            if (itemGuideStepFour == null) {
                break missingId;
            }

            id = R.id.tvCompanyNumber;
            AppCompatTextView tvCompanyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNumber == null) {
                break missingId;
            }

            // rootView must be the layout's root LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new ObvoTraFinishBinding((LinearLayout) rootView, itemGuideStepFour, tvCompanyNumber);
        }
        // getResourceName gives the full "package:id/name" form, so the message shows which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
