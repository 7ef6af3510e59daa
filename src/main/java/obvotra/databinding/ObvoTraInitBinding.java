/*
 * Gives typed access to the obvo_tra_init layout, in the same way as the finish binding. inflate
 * builds the tree detached and optionally adds it to the parent, then bind resolves
 * tutorialObvoTra and then tvFindObvoTra. A layout lacking either view raises NullPointerException
 * rather than yielding a partly filled binding.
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
 * View binding for obvo_tra_init: the tutorial link and the find-an-ATM link of ObvoTraInitFragment.
 */
public final class ObvoTraInitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tutorialObvoTra;

    @NonNull
    public final AppCompatTextView tvFindObvoTra;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private ObvoTraInitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tutorialObvoTra, @NonNull AppCompatTextView tvFindObvoTra) {
        this.rootView = rootView;
        this.tutorialObvoTra = tutorialObvoTra;
        this.tvFindObvoTra = tvFindObvoTra;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObvoTraInitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: attachToParent is false, so no parent is
        // touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObvoTraInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root comes back unattached whatever attachToParent says; the addView below decides
        // whether it joins the parent.
        View root = inflater.inflate(R.layout.obvo_tra_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObvoTraInitBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup leaves the block with id still set to the view that was missing;
        // falling through the block means failure.
        missingId: {
            id = R.id.tutorialObvoTra;
            AppCompatTextView tutorialObvoTra = ViewBindings.findChildViewById(rootView, id);
            if (tutorialObvoTra == null) {
                break missingId;
            }

            id = R.id.tvFindObvoTra;
            AppCompatTextView tvFindObvoTra = ViewBindings.findChildViewById(rootView, id);
            if (tvFindObvoTra == null) {
                break missingId;
            }

            return new ObvoTraInitBinding((LinearLayout) rootView, tutorialObvoTra, tvFindObvoTra);
        }
        // The id's resource name, not its number, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
