package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the scanner screen's views. All three are non-null and fixed at construction.
 */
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
        // Returns the RelativeLayout given to the constructor, not a newly built view.
        return this.rootView;
    }
}
