/*
 * Registers each listed definition as a Koin singleton in one module, so the container builds each
 * instance once, on its first request, and hands that same instance to every later request for its
 * type. Each definition resolves its own dependencies through get() only when it is built, so the
 * order of these lines does not set the order of construction.
 */
package app.di

import org.koin.dsl.module

// Represents the application module.
val AppModule = module {
    // Nothing here is built when the module loads, so a definition whose dependencies are not
    // registered fails only when it is first requested.
    single(definition = SocketRepositoryImpl)
    single(definition = IssuanceDraftRepositoryImpl)
    single(definition = ProfileErrorRepositoryImpl)
    single(definition = AuthErrorRepositoryImpl)
    single(definition = VerificationRepositoryImpl)
    single(definition = UpdateProfileRepositoryImpl)
    single(definition = Session)
    single(definition = LoginLauncherDefinition)
    single(definition = RegisterLauncherDefinition)
    single(definition = ResetPasswordNavigatorDefinition)
    single(definition = IntroduceNavigatorDefinition)
    single(definition = CoreServiceDefinition)
    single(definition = SecondServiceDefinition)
    single(definition = ThirdServiceDefinition)
    single(definition = FourthServiceDefinition)
    single(definition = MenuServiceDefinition)
    single(definition = IssuanceState)
    single(definition = IndexedCollection)
    single(definition = PaymentServiceDefinition)
    single(definition = PaymentResultServiceDefinition)
    single(definition = PaymentDetailServiceDefinition)
    single(definition = MenuSettingServiceDefinition)
    single(definition = MenuProfileServiceDefinition)
    single(definition = MenuAccountServiceDefinition)
    single(definition = MenuHelpServiceDefinition)
    single(definition = MenuNoticeServiceDefinition)
    single(definition = AuthServiceDefinition)
    single(definition = PaymentHistoryServiceDefinition)
}
