/*
 * Checks and requests the camera permission and can offer a dialog that leads to the app settings.
 * requestPermissions rates each permission with getPermissionValue, keeps those still to be
 * requested and not already pending, and sends them through RequestMapper into a stream that
 * PermissionObserver turns into callback calls. requestWithRationale and showSettingsDialog both
 * work out whether Android would show a rationale for the first entry of PERMISSIONS.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.velmero.R;

import request.PendingRequests;
import request.PermissionPreferences;
import request.PermissionResult;
import request.PermissionRequester;
import request.RequestMapper;

import app.dialog.AlertDialogFragment;

public final class Permissions {

    public interface PermissionCallback {
        void onRetry();
        void onResult(String s, boolean z);
        void onFailure();
    }

    public interface RationaleCallback {
        void onConfirm();
    }

    /**
     * requestWithRationale and showSettingsDialog read only the first entry, so reordering changes
     * which permission they handle.
     */
    public static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};

    public static void requestWithRationale(FragmentActivity fragmentActivity, RationaleCallback rationaleCallback) {
        String[] permissions = Permissions.PERMISSIONS;
        String permission = permissions[0];
        boolean shown;
        if (!(fragmentActivity instanceof FragmentActivity)) {
            shown = true;
        } else {
            // The notifications permission exists only from Android 13, and runtime permissions
            // only from API 23; in the other cases the rationale counts as not shown.
            if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                shown = Build.VERSION.SDK_INT < 23 ? false : ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission);
            } else {
                shown = false;
            }
        }
         // Android reports a rationale after an earlier denial, so the permission is recorded as
         // requested before asking again.
         if (shown) {
           PermissionPreferences preferences = PermissionPreferences.getInstance();
            String s = permissions[0];
            preferences.getClass();
            PermissionPreferences.markRequested(fragmentActivity, s);
        }
        requestPermissions(fragmentActivity, new DelayedRequestCallback(fragmentActivity, rationaleCallback), permissions);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback permissionCallback, String... permissions) {
        PermissionRequester rx = PermissionRequester.getInstance();
        rx.getClass();
        Observable<PermissionResult> singleObservable;
        // Empty input and a null activity both give an error stream, which reaches the callback as
        // onFailure.
        if (permissions.length == 0)
            singleObservable = Observable.error(new IllegalArgumentException("request/requestEach requires at least one input permission"));
        else
            if (activity == null)
                singleObservable = Observable.error(new NullPointerException("Context cant be null"));
            else {
                PendingRequests trigger = PermissionRequester.pending;
                ArrayList<String> permissionsList = new ArrayList<>();
                HashMap<String, Integer> map = new HashMap<>();

                // Keyed by permission, so duplicate arguments collapse to one entry, and HashMap
                // order decides the request order.
                for (String permission : permissions) {
                    map.put(permission, getPermissionValue(activity, permission));
                }

                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Only value 0 goes on; granted and marked-denied permissions are dropped and
                    // get no onResult.
                    if (entry.getValue() == 0) {
                        permissionsList.add(entry.getKey());
                    }
                }
                trigger.getClass();

                ArrayList<String> filteredPermissions = new ArrayList<>();
                for (String permission : permissionsList) {
                        // Skips nulls and any permission already held in the pending trigger's
                        // list.
                        if (permission != null && !trigger.permissions.contains(permission)) {
                            filteredPermissions.add(permission);
                        }
                    }
                // RequestMapper handles each permission with unbounded concurrency; if nothing
                // survives filtering, the stream completes at once and the callback gets only
                // onRetry.
                singleObservable = Observable.fromIterable(filteredPermissions).flatMap(new RequestMapper(rx, activity), Integer.MAX_VALUE);
            }
        singleObservable.subscribe(new PermissionObserver(permissionCallback));
    }


    // 1: granted, 0: still to be requested, -1: denied and already marked in the preferences
    private static int getPermissionValue(FragmentActivity fragmentActivity, String permission) {
        // Example: on API 22 every permission returns 1 and is marked; on API 23 and above, a
        // denied permission whose flag in rx_permissions_pref is true returns -1, otherwise 0.
        int i3 = 1;
        if (Build.VERSION.SDK_INT < 23 || fragmentActivity.checkSelfPermission(permission) == 0) {
            PermissionRequester.preferences.getClass();
            PermissionPreferences.markRequested(fragmentActivity, permission);
        } else {
            boolean z2 = true;
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionRequester.preferences.getClass();
                // Mode 0 is MODE_PRIVATE; a missing key defaults to false, which yields 0.
                SharedPreferences sharedPreferences = fragmentActivity.getSharedPreferences("rx_permissions_pref", 0);
                if (!sharedPreferences.getBoolean(permission, false)) {
                    z2 = false;
                }
            }
            if (z2) {
                i3 = -1;
            } else {
                i3 = 0;
            }
        }
        return i3;
    }

      public static boolean hasPermissions(Context context, String ... strArr) {
        // A null context or an API level below 23 counts as holding every permission; an empty
        // strArr also returns true.
        if (Build.VERSION.SDK_INT < 23 || context == null) {
            return true;
        }
        for (String str : strArr) {
            // Returns false at the first permission that is not 0, PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(context, str) != 0) {
                return false;
            }
        }
        return true;
    }

    public static void showSettingsDialog(Context context) {
        String[] strArr = PERMISSIONS;
        String str = strArr[0];
        boolean hasPermissions;
        // A context that is not a FragmentActivity counts as showing a rationale, so the cast
        // below is never reached for it.
        if (!(context instanceof FragmentActivity)) {
            hasPermissions = true;
        } else {
            if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
                hasPermissions = Build.VERSION.SDK_INT < 23 ? false : ActivityCompat.shouldShowRequestPermissionRationale((FragmentActivity) context, str);
            } else {
                hasPermissions = false;
            }
        }
        // With no rationale, the dialog offers AppSettingsAction to open the settings page.
        if (!hasPermissions) {
            String string = context.getString(R.string.text_msg_required_permission_camera_from_setting);
            String string2 = context.getString(R.string.button_confirmation);
            AlertDialogFragment dialog = AlertDialogFragment.Factory.newInstance("", string, string2, new AppSettingsAction(context), true, true, false);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
        }
    }

}
