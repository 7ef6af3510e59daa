package request;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks the system for runtime permissions through a view-less fragment attached to the activity,
 * whose onRequestPermissionsResult answers the pending requests.
 */
public final class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester();
    private static final String TAG = "PermissionRequestFragment";

    public static final PendingRequests pending = new PendingRequests();
    public static final PermissionPreferences preferences = PermissionPreferences.getInstance();

    private PermissionRequester() {
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the activity's request fragment, adding it first when it is not there yet. Must run
     * on the main thread.
     */
    PermissionRequestFragment fragmentFor(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
