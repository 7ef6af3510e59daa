/*
 * Consumes move gestures: onTouch returns true, claiming the event, only when the masked action is
 * ACTION_MOVE and DEFAULT_ID compares equal to itself.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import jp.velmero.feature.settings.notification.SettingNotificationActivity;

public final class NotificationMoveTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return SettingNotificationActivity.DEFAULT_ID == SettingNotificationActivity.DEFAULT_ID && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
