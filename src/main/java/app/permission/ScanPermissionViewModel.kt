package app.permission

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import request.PermissionRequester
import request.PermissionResult
import request.RequestMapper

/**
 * Runtime permission requests for one activity (camera for scanning). Permissions that are
 * already granted are not asked for again.
 */
class ScanPermissionViewModel(private val activity: FragmentActivity) {

    /**
     * Emits once, after the user has answered: true when every permission is granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        val requester = PermissionRequester.getInstance()
        return Observable.fromArray(*permissions)
            .flatMap { permission ->
                if (Permissions.hasPermissions(activity, permission)) {
                    Observable.just(PermissionResult(permission, 1))
                } else {
                    Observable.wrap(RequestMapper(requester, activity).apply(permission))
                }
            }
            .toList()
            .map { results -> results.all { it.state != 0 } }
            .toObservable()
    }
}
