package jp.velmero

import app.auth.verify.LoginLauncher
import app.auth.verify.LoginViewModel
import app.auth.resetpassword.ResetPasswordExitNavigator
import app.auth.resetpassword.ResetPasswordViewModel
import app.di.ResetPasswordNavigatorDefinition
import app.changephone.ChangePhoneNoLauncher
import app.changephone.ChangePhoneViewModel
import app.loading.LoadingViewModel
import navigation.IntroHomeNavigator
import verify.VerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Sign-in and access: log-in (J5), password reset (J6), phone change while logged out (J8),
 * maintenance (J2) and the pushed one-time code (J9): their view models and navigators, under the
 * names their screens inject.
 */
object SignInModule {
    val module = module {
        single<login.LoginNavigator> { LoginLauncher() }
        viewModel { LoginViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        // Password reset (J6): opened from the log-in screen; its new-password step's close button
        // goes back to log-in.
        single(definition = ResetPasswordNavigatorDefinition)
        single<navigator.Navigator> { ResetPasswordExitNavigator() }
        viewModel { ResetPasswordViewModel(get(), get(), get(), get()) }
        // Phone change while logged out (J8), from the log-in screen.
        single<navigator.ChangePhoneNavigator> { ChangePhoneNoLauncher() }
        viewModel { ChangePhoneViewModel(get(), get(), get(), get()) }
        // Maintenance (J2): the screen's reload check, and where it leads a user without a session.
        viewModel { LoadingViewModel(get(), get(), get()) }
        single<navigation.Navigator> { IntroHomeNavigator(get()) }
        // The one-time code pushed to the phone (J9).
        viewModel { VerifyViewModel() }
    }
}
