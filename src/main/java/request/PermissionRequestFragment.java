package request;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

/**
 * View-less fragment that sends permission requests and hands each answer to the subject waiting
 * for it in PermissionRequester.pending.
 */
public final class PermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    public PermissionRequestFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    void request(String permission) {
        requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<PermissionResult> subject = PermissionRequester.pending.remove(permissions[i]);
            // An answer nobody waits for (for example after the process was recreated) is dropped.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted ? 1 : 0));
            subject.onComplete();
        }
    }
}
