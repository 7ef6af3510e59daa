package request;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Requests sent to the system and not answered yet, keyed by permission name. permissions is a
 * live view of the names, so a permission that is already being asked for is not asked twice.
 */
public final class PendingRequests {
    private final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();
    public final Set<String> permissions = subjects.keySet();

    public synchronized void add(String permission, PublishSubject<PermissionResult> subject) {
        subjects.put(permission, subject);
    }

    /**
     * Removes the request and returns the subject its answer goes to, or null when none is
     * pending.
     */
    public synchronized PublishSubject<PermissionResult> remove(String permission) {
        return subjects.remove(permission);
    }
}
