/*
 * Opens the system app-details settings screen for this package when the alert dialog reports
 * confirmation, so the user can grant a permission by hand.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dialog.AlertDialogFragment;

public final class AppSettingsAction implements AlertDialogFragment.Factory.Callback {
    public final Context context;

    public AppSettingsAction(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirmed() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI picks this app's own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
