package auth

/**
 * The log-in navigator as the app.di definitions name it (LoginLauncherDefinition): the one role
 * login.LoginNavigator, which app.auth.verify.LoginLauncher implements.
 */
typealias LoginNavigation = login.LoginNavigator
