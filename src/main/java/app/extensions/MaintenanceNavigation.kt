package app.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.sms2.BaseActivity

/**
 * Opens the maintenance screen (by its class name, as BaseActivity's 503 handling does) with data
 * ("KEY_MESSAGE": the server's message) as a new task, and closes this screen.
 */
fun BaseActivity<*, *>.navigateToMaintenance(data: Bundle) {
    val intent = Intent()
        .setClassName(applicationContext.packageName, "jp.velmero.feature.commons.maintenance.MaintenanceActivity")
        .putExtras(data)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finish()
}

/**
 * Opens the maintenance screen with [bundle]'s extras (its KEY_MESSAGE), as a 503 from the
 * server asks; the screen is named by its class name, as BaseActivity's 503 handling does.
 */
fun navigateToMaintenance(activity: Activity, bundle: Bundle) {
    val intent = Intent().setClassName(activity, "jp.velmero.feature.commons.maintenance.MaintenanceActivity")
    intent.putExtras(bundle)
    activity.startActivity(intent)
}
