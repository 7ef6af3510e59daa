package request;

import android.content.Context;

/**
 * Remembers, per permission, that the app has already asked for it. The flags live in the
 * "rx_permissions_pref" shared preferences, which Permissions reads back.
 */
public final class PermissionPreferences {
    private static final PermissionPreferences INSTANCE = new PermissionPreferences();

    private PermissionPreferences() {
    }

    public static PermissionPreferences getInstance() {
        return INSTANCE;
    }

    public static void markRequested(Context context, String permission) {
        context.getSharedPreferences("rx_permissions_pref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(permission, true)
                .apply();
    }
}
