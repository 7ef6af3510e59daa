/*
 * Pairs the guide's LinearLayout root with tvDescriptionForFamilyMart, both passed in by whoever
 * constructs it, since this class does no inflation or lookup; getRoot returns the root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the convenience-store charge's how-to guide (layoutGuide in fragment_charge_store). */
public final class LayoutGuideBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvDescriptionForFamilyMart;

    public LayoutGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescriptionForFamilyMart) {
        this.rootView = rootView;
        this.tvDescriptionForFamilyMart = tvDescriptionForFamilyMart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
