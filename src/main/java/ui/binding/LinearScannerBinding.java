/*
 * View binding for a LinearLayout screen holding a ZXingScannerView and a MainToolbar. inflate
 * builds the layout and passes its root to bind. bind looks up both children by id and returns a
 * binding of the root and those views, or throws naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.velmero.core.widget.toolbar.MainToolbar;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

public final class LinearScannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ZXingScannerView scannerView;
    @NonNull
    public final MainToolbar toolbar;

    public LinearScannerBinding(@NonNull LinearLayout rootView, @NonNull ZXingScannerView scannerView, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.scannerView = scannerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterward by hand, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan_obvo_tra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearScannerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return while id still holds the
        // missing view's id, which the error message turns into its resource name.
        missingId:
        {
            id = R.id.scannerView;
            ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // after both children were found.
            return new LinearScannerBinding((LinearLayout) rootView, scannerView, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
