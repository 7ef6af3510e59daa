package jp.velmero

import app.di.LoginLauncherDefinition
import app.auth.resetpassword.ResetPasswordExitNavigator
import app.di.ResetPasswordNavigatorDefinition
import app.changephone.ChangePhoneNoLauncher
import navigation.IntroHomeNavigator
import org.koin.dsl.module

/**
 * Sign-in and access: log-in, password reset, phone change while logged out,
 * maintenance and the pushed one-time code: their navigators, under the names their
 * screens inject (their view models come from app/di's DataModuleHolder).
 */
object SignInModule {
    val module = module {
        single<login.LoginNavigator>(definition = LoginLauncherDefinition)
        // Password reset: opened from the log-in screen; its new-password step's close button
        // goes back to log-in.
        single(definition = ResetPasswordNavigatorDefinition)
        single<navigator.Navigator> { ResetPasswordExitNavigator() }
        // Phone change while logged out, from the log-in screen.
        single<navigator.ChangePhoneNavigator> { ChangePhoneNoLauncher() }
        // Maintenance: the screen's reload check, and where it leads a user without a session.
        single<navigation.Navigator> { IntroHomeNavigator(get()) }
    }
}
