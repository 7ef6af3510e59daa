package auth

/**
 * The password reset navigator as the app.di definition names it (ResetPasswordNavigatorDefinition):
 * the one role navigator.ResetPasswordNavigator, which app.auth.resetpassword.LoginToResetPasswordNavigator
 * implements.
 */
typealias ResetPasswordNavigation = navigator.ResetPasswordNavigator
