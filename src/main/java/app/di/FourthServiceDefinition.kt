/*
 * Koin definition that builds a new NotificationSettingsNavigator with no arguments, ignoring both
 * the scope and the parameters.
 */
package app.di

import ui.touch.NotificationSettingsNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FourthServiceDefinition : Function2<Scope, ParametersHolder, NotificationSettingsNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsNavigator =
        ui.touch.NotificationSettingsNavigator()
}
