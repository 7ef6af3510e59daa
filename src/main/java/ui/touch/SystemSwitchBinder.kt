/*
 * Wires clicks on swSystem into saves. A ClickSubscriber over the switch, with
 * SystemSwitchListener as its listener, feeds an Observable that MiscUtils.throttleFirst limits
 * with a 300 ms window, and each click that passes runs SystemSaveClickHandler. The returned
 * Disposable ends the binding.
 */
package ui.touch

import app.format.ClickSubscriber
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import app.ui.MiscUtils
import jp.velmero.feature.settings.notification.SettingNotificationActivity
import java.util.concurrent.TimeUnit

class SystemSwitchBinder(val activity: SettingNotificationActivity) : Function0<Disposable> {
    override operator fun invoke() : Disposable {
        val switchView = activity.binding.swSystem
        val eventSource = ClickSubscriber(switchView, SystemSwitchListener(activity), 1)
        val clicks = MiscUtils.throttleFirst(Observable.create(eventSource), 300L, TimeUnit.MILLISECONDS,
            "create(sources)\n      .t\u2026dSchedulers.mainThread())")
        // With ON_ERROR_MISSING, a stream error is not handled here and goes to RxJavaPlugins as
        // an OnErrorNotImplementedException.
        val listener1 = clicks.subscribe(SystemSaveClickHandler(activity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        return listener1
    }
}
