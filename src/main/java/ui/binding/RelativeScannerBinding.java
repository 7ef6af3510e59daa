/*
 * View binding for a RelativeLayout screen holding a ZXingScannerView and a TextView for messages.
 * inflate builds the layout and passes its root to bind. bind looks up the scanner first and the
 * message view second, and throws naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

public final class RelativeScannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ZXingScannerView scannerView;
    @NonNull
    public final TextView messageView;

    public RelativeScannerBinding(@NonNull RelativeLayout rootView, @NonNull ZXingScannerView scannerView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.scannerView = scannerView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RelativeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added to the parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeScannerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and keeps id set to the lookup that
        // failed, so the exception names exactly that view.
        missingId:
        {
            id = R.id.scannerView;
            ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }
            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout; another root type throws ClassCastException here
            // even though both children were found.
            return new RelativeScannerBinding((RelativeLayout) rootView, scannerView, messageView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
