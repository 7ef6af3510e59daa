package ui.touch

import app.format.ViewEventSource
import app.ui.MiscUtils
import jp.velmero.feature.settings.notification.SettingNotificationActivity
import java.util.concurrent.TimeUnit

class SystemSwitchBinder(val activity: SettingNotificationActivity) : Function0<Any> {
    override operator fun invoke() : Any {
        val switchView = activity.binding.swSystem
        // SystemSwitchListener reverts swSystem when the click happens without network.
        val eventSource = ViewEventSource(switchView, SystemSwitchListener(activity), 1)
        val clicks = MiscUtils.timedOnMainThread(sc.d(eventSource), 300L, TimeUnit.MILLISECONDS,
            "create(sources)\n      .t\u2026dSchedulers.mainThread())")
        // Each click that passes the 300 ms step saves the current state of both switches.
        val listener1 = clicks.k(SystemSaveClickHandler(activity), mc.a_2.e, mc.a_2.c)
        return listener1
    }
}
