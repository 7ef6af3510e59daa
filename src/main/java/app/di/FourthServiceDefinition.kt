package app.di

import ui.touch.NotificationSettingsNavigator

/**
 * Produces NotificationSettingsNavigator without reading anything from scope or parameters.
 */
object FourthServiceDefinition : Function2<im.d, fm.a_2, NotificationSettingsNavigator> {
    override fun invoke(scope: im.d, parameters: fm.a_2): NotificationSettingsNavigator =
        ui.touch.NotificationSettingsNavigator()
}
