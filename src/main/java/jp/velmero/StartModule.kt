/*
 * Registers in Koin the navigators and launchers that the start and main screens inject. Each one
 * is bound under the interface type its screen asks for, so screens never name the concrete class.
 * Every entry is a single: Koin builds one instance on first request and hands that same instance
 * to all later callers. Three entries take their builder from app.di definitions instead of a
 * lambda. MainApplication adds this module to startKoin.
 */
package jp.velmero

import analytics.AnalyticsTracker
import app.di.IntroduceNavigatorDefinition
import app.giftcode.GiftCodeNavigator
import app.di.FourthServiceDefinition
import app.di.ThirdServiceDefinition
import app.card_activation.ActiveRealCardNavigator
import app.company.CompanyInfoService
import app.company.UnsubscriptionLauncher
import app.charge.ChargeObvoTraNavigator
import app.charge.store.ChargeStoreNavigator
import app.fragment.FragmentCallback
import callbacks.UserCallback
import profile.SettingAccountNavigator
import app.navigation.Navigator
import app.charge.navigation.BratenexActivityNavigator
import app.navigator.ActivityNavigator
import app.navigator.payment.CardNavigator
import app.navigator.payment.IssuanceNavigator
import cardstatus.CardStatusNavigator
import charge.payeasy.PayEasyActivityLauncher
import navigation.CardActivationNavigator
import navigation.CardApplicationNavigator
import app.identify.TelsaVoNavigator
import app.navigator.payment.PaymentNavigator
import app.navigator.todo.CardShowNavigator
import app.navigator.todo.ChargeNavigator
import app.settings.passcode.PassCodeActivityLauncher
import callbacks.ParcelableCallback
import jp.velmero.feature.main.transaction.TorvaTixActivityLauncher
import app.dorvotor.DorvoTorNavigator
import app.evdetec.RalmeVikNavigator
import app.navigator.card.CardLimitNavigator
import ig.SettingCardNavigator
import navigation.ActivityLauncher
import navigation.CardDesignNavigator
import navigation.CardSelectNavigator
import navigation.LockCardService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import stack.ActivityStackHolder
import telsavo.CreateCardLauncher
import telsavo.DesignSelectLauncher
import app.navigator.card.DesignSelectNavigator

/**
 * The navigators of the start screens and of the main screen (MainActivity, its four tabs and the
 * screens they open). Their view models come from app/di's DataModuleHolder; the navigators stand
 * here as the app.di AppModule, which names some of them, can't be built.
 */
object StartModule {
    val module = module {
        // Written as onboarding.Navigator because the bare Navigator name in this file is
        // app.navigation.Navigator, which is bound separately below.
        single<onboarding.Navigator>(definition = IntroduceNavigatorDefinition)
        single<ActivityStackHolder>(definition = ThirdServiceDefinition)
        // androidContext() looks up the Context held in the Koin graph when the tracker is first
        // built, not when the module loads.
        single { AnalyticsTracker(androidContext()) }
        single<PaymentNavigator> { GiftCodeNavigator() }
        single<ActivityLauncher> { CreateCardLauncher() }
        single<DesignSelectNavigator> { DesignSelectLauncher(androidContext()) }
        single<CardSelectNavigator> { TelsaVoNavigator() }
        single<CardDesignNavigator> { DorvoTorNavigator() }
        // SettingCardNavigator is declared here and on the next line, so CardShowNavigator and
        // LockCardService lookups each get their own instance, not a shared one.
        single<CardShowNavigator> { SettingCardNavigator() }
        single<LockCardService> { SettingCardNavigator() }
        single<CardNavigator> { PayEasyActivityLauncher() }
        single<IssuanceNavigator> { ChargeObvoTraNavigator() }
        single<ActivityNavigator> { BratenexActivityNavigator() }
        single<CardActivationNavigator> { CardStatusNavigator() }
        single<CardApplicationNavigator> { ActiveRealCardNavigator() }
        single<CompanyInfoService> { UnsubscriptionLauncher() }
        // This is app.navigation.Navigator. It is a different key from onboarding.Navigator above
        // and from navigation.Navigator in SignInModule, so none of the three replaces another.
        single<Navigator> { ChargeStoreNavigator() }
        single<ParcelableCallback> { PassCodeActivityLauncher() }
        single<ChargeNavigator> { TorvaTixActivityLauncher() }
        single<FragmentCallback> { SettingAccountNavigator() }
        single<UserCallback>(definition = FourthServiceDefinition)
        single<CardLimitNavigator> { RalmeVikNavigator() }
    }
}
