/*
 * Checks the dependency graph Koin holds once the application has started under Robolectric. Each
 * test first evaluates AppDriver.server and installs FakeAndroidKeyStore, then asks GlobalContext
 * for each listed type and collects the ones whose lookup throws, so one run reports every failure
 * together rather than stopping at the first. The last test also walks the modules' mappings,
 * resolving each data-module definition by its primary type and looking for definition keys that
 * appear in more than one module.
 */
package jp.velmero

import app.socket.SocketRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @After fun tearDown() = AppDriver.reset()

    /** Every repository contract the screens inject resolves from the graph MainApplication starts. */
    @Test fun everyContractResolves() {
        // Both calls come before the first koin.get, so any definition a lookup builds is built
        // after this setup.
        AppDriver.server
        FakeAndroidKeyStore.install()
        // GlobalContext.get throws when Koin has not been started, failing the test before any
        // type is checked.
        val koin = GlobalContext.get()
        val contracts: List<KClass<*>> = listOf(
            app.contracts.TokenRepository::class, app.contracts.LocalDataRepository::class,
            app.contracts.SessionContract::class, app.contracts.ChargeRepository::class,
            app.contracts.TermAndServicesRepository::class, app.contracts.DorvoTorRepository::class,
            app.contracts.AuthRepository::class, app.contracts.AuthRepository2::class,
            app.contracts.SettingRepository::class, app.contracts.SmsRepository::class,
            app.contracts.MaintainRepository::class, app.contracts.PhoneNumberRepository::class,
            app.contracts.TimerCountdownRepository::class, app.contracts.BratenexRepository::class,
            app.contracts.TelsaVoRepository::class, app.contracts.CardRepository::class,
            app.contracts.CodeRepository::class, app.contracts.NotificationRepository::class,
            app.contracts.ActivationRepository::class, app.contracts.ActivationRepository2::class,
            app.contracts.InforUpdateContract::class, app.contracts.CreditCardRepository::class,
            app.contracts.ApiRepository::class, SocketRepository::class,
        )
        // runCatching turns any throwable into a failure, whether no definition exists or one in
        // the dependency chain throws while being built; filter keeps all of them for the message.
        val missing = contracts.filter { runCatching { koin.get<Any>(it) }.isFailure }
        assertTrue("not resolved: $missing", missing.isEmpty())
    }

    /** Every navigator the main screen's tabs inject resolves, so their rows, tiles and to-dos open. */
    @Test fun everyTabNavigatorResolves() {
        AppDriver.server
        FakeAndroidKeyStore.install()
        val koin = GlobalContext.get()
        val navigators: List<KClass<*>> = listOf(
            navigation.ActivityLauncher::class, navigation.CardApplicationNavigator::class,
            app.navigator.card.CardLimitNavigator::class, navigation.CardSelectNavigator::class,
            app.navigator.card.DesignSelectNavigator::class, app.navigator.ActivityNavigator::class,
            app.navigation.Navigator::class, app.navigator.payment.CardNavigator::class,
            app.navigator.payment.IssuanceNavigator::class, app.navigator.payment.PaymentNavigator::class,
            navigation.CardActivationNavigator::class, app.navigator.todo.CardShowNavigator::class,
            app.navigator.todo.ChargeNavigator::class, navigation.CardDesignNavigator::class,
            app.company.CompanyInfoService::class, app.fragment.FragmentCallback::class,
            callbacks.ParcelableCallback::class, callbacks.UserCallback::class,
        )
        val missing = navigators.filter { runCatching { koin.get<Any>(it) }.isFailure }
        assertTrue("not resolved: $missing", missing.isEmpty())
    }

    /**
     * Every view model app/di's DataModuleHolder names builds from the graph, and no type the
     * project's modules define is defined twice (Koin would let the later one override silently).
     */
    @OptIn(KoinInternalApi::class)
    @Test fun everyDataModuleViewModelResolvesOnce() {
        AppDriver.server
        FakeAndroidKeyStore.install()
        val koin = GlobalContext.get()
        // mappings is internal Koin API, hence the opt-in. Only each factory's primary type is
        // looked up, so a type bound only as a secondary type is not checked by this step.
        val failing = app.di.dataModule.mappings.values.map { it.beanDefinition.primaryType }
            .filter { runCatching { koin.get<Any>(it) }.isFailure }
        assertTrue("not resolved: $failing", failing.isEmpty())
        val modules: List<Module> = listOf(
            app.di.dataModule, app.di.analyticsModule, app.di2.AppModule.appModule,
            app.di2.AppModules.appModule, app.di2.ApiModule.apiModule, app.di2.storeModule,
            StartModule.module, ChargeModule.module, PayLaterModule.module, SignInModule.module,
            CardSettingModule.module, SignUpModule.module, AccountModule.module, CardsModule.module,
            UnsubscribeModule.module,
        )
        // Koin keys join type, qualifier and scope, and each module's map holds a key once, so a
        // key counted twice comes from two modules. For example, an unqualified definition of the
        // same type in both dataModule and storeModule yields one entry.
        val twice = modules.flatMap { it.mappings.keys }.groupBy { it }.filterValues { it.size > 1 }.keys
        assertTrue("defined twice: $twice", twice.isEmpty())
    }
}
