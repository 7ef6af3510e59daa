package app.di

import ui.touch.NotificationSettingsNavigator
import org.koin.core.parameter.ParametersHolder

/**
 * Produces NotificationSettingsNavigator without reading anything from scope or parameters.
 */
object FourthServiceDefinition : Function2<im.d, ParametersHolder, NotificationSettingsNavigator> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): NotificationSettingsNavigator =
        ui.touch.NotificationSettingsNavigator()
}
