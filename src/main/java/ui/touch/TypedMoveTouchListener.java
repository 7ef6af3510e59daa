/*
 * The kind fixed at construction selects the test. Kind 0 applies the same DEFAULT_ID comparison
 * and move check as NotificationMoveTouchListener, and any other kind returns true for ACTION_MOVE
 * alone, leaving other actions to the view.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import jp.velmero.feature.settings.notification.SettingNotificationActivity;

public final class TypedMoveTouchListener implements View.OnTouchListener {
    public final int kind;

    public TypedMoveTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                return SettingNotificationActivity.DEFAULT_ID == SettingNotificationActivity.DEFAULT_ID && event.getActionMasked() == MotionEvent.ACTION_MOVE;
            default:
                return event.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
    }
}
