/*
 * Wraps an inflated constraint_root layout whose root is a ConstraintLayout, and gives access to
 * the root and, by id lookup, to its textView child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The header argument is not stored; only rootView is kept.
     */
    public ConstraintRootBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView header) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** The one text of the row (constructed as header). */
    @NonNull
    public AppCompatTextView getTextView() {
        // Looks the view up by id on every call instead of holding a reference.
        return rootView.findViewById(jp.velmero.R.id.textView);
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the view to parent by hand, so passing
        // attachToParent true with a null parent throws NullPointerException; the cast fails if
        // the layout root is not a ConstraintLayout.
        View root = inflater.inflate(jp.velmero.R.layout.constraint_root, parent, false);
        if (attachToParent) parent.addView(root);
        return new ConstraintRootBinding((ConstraintLayout) root, root.findViewById(jp.velmero.R.id.textView));
    }
}
