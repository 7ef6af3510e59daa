package auth

/**
 * The registration navigator as the app.di definitions name it (RegisterLauncherDefinition): the
 * one role app.navigator.CreateCardNavigator, which app.register.RegisterActivityLauncher implements.
 */
typealias RegisterNavigation = app.navigator.CreateCardNavigator
