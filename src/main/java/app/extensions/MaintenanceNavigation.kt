package app.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opens the maintenance screen (J2) with [bundle]'s extras (its KEY_MESSAGE), as a 503 from the
 * server asks; the screen is named by its class name, as BaseActivity's 503 handling does.
 */
fun navigateToMaintenance(activity: Activity, bundle: Bundle) {
    val intent = Intent().setClassName(activity, "jp.velmero.feature.commons.maintenance.MaintenanceActivity")
    intent.putExtras(bundle)
    activity.startActivity(intent)
}
