package maintenancebinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of activity_maintenance.xml that the maintenance screen keeps (it binds the layout itself):
 * the reload button, the message, the line with the link to the notice page and the optional
 * warning line.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FloatingActionButton ivReload;
    @NonNull public final AppCompatTextView tvContentWarningMaintenance;
    @NonNull public final AppCompatTextView tvMessengerContentWarning;
    @NonNull public final AppCompatTextView tvOptionWarning;

    public ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton ivReload,
            @NonNull AppCompatTextView tvContentWarningMaintenance, @NonNull AppCompatTextView tvMessengerContentWarning,
            @NonNull AppCompatTextView tvOptionWarning) {
        this.rootView = rootView;
        this.ivReload = ivReload;
        this.tvContentWarningMaintenance = tvContentWarningMaintenance;
        this.tvMessengerContentWarning = tvMessengerContentWarning;
        this.tvOptionWarning = tvOptionWarning;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
