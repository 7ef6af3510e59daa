package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.toolbar.MainToolbar;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import viewbinding.ViewBinding;

/**
 * Holds the scanner screen's views with a toolbar. All three are non-null and fixed at
 * construction.
 */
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
        // Returns the LinearLayout given to the constructor, not a newly built view.
        return this.rootView;
    }
}
