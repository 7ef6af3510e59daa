package request;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Maps one permission name to the single answer the user gives: the request is registered as
 * pending, sent through the activity's request fragment, and the returned source emits the
 * result and completes.
 */
public final class RequestMapper implements Function<String, ObservableSource<PermissionResult>> {
    public final PermissionRequester requester;
    public final FragmentActivity activity;

    public RequestMapper(PermissionRequester requester, FragmentActivity activity) {
        this.requester = requester;
        this.activity = activity;
    }

    @Override
    public ObservableSource<PermissionResult> apply(String permission) {
        PublishSubject<PermissionResult> subject = PublishSubject.create();
        PermissionRequester.pending.add(permission, subject);
        requester.fragmentFor(activity).request(permission);
        return subject;
    }
}
