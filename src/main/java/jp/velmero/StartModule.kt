package jp.velmero

import api.MembershipApi
import app.contracts.ChargeRepository
import app.contracts.DorvoTorRepository
import app.contracts.LocalDataRepository
import app.contracts.SessionContract
import app.contracts.TermAndServicesRepository
import app.contracts.TokenRepository
import app.di.GiftcodeViewModelDefinition
import app.di.IntroduceNavigatorDefinition
import app.di2.AuthRepositoryDefinition
import app.di2.ChargeApiFactory
import app.di2.ContextStoreDefinition
import app.di2.DorvoTorApiProvider
import app.di2.DorvoTorRepositoryProvider
import app.di2.HttpClientFactory
import app.di2.LocalStorageFactory
import app.di2.PinpointRepositoryProvider
import app.di2.RemoteConfigRepositoryFactory
import app.di2.RetrofitFactory
import app.di2.TermAndServiceApiProvider
import app.di2.TermAndServiceRepositoryProvider
import app.di2.TokenManagerDefinition
import app.di2.TokenStoreProvider
import app.home.HomeNavigatorImpl
import app.net.ConnectivityInterceptor
import app.socket.SocketRepository
import analytics.AnalyticsTracker
import config.remote.ChargeOrderSource
import config.remote.RemoteChargeOrderSource
import introduce.IntroduceViewModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import stack.ActivityStackHolder

/**
 * The project's definitions that the start screens need, bound under the types their users ask
 * for. They stand here until app/di2's ApiModule and StoreModule and app/di's DataModuleHolder,
 * which name them with every other job's, can be built.
 */
object StartModule {
    val module = module {
        single<ConnectivityInterceptor>(definition = ContextStoreDefinition)
        single<Interceptor>(definition = TokenManagerDefinition)
        single<OkHttpClient>(definition = HttpClientFactory)
        single<Retrofit>(definition = RetrofitFactory)
        single(definition = ChargeApiFactory)
        single(definition = TermAndServiceApiProvider)
        single(definition = DorvoTorApiProvider)
        single { get<Retrofit>().create(MembershipApi::class.java) }
        single<TokenRepository>(definition = PinpointRepositoryProvider)
        single<LocalDataRepository>(definition = LocalStorageFactory)
        single<SessionContract>(definition = AuthRepositoryDefinition)
        single<ChargeOrderSource> { RemoteChargeOrderSource() }
        single<ChargeRepository>(definition = RemoteConfigRepositoryFactory)
        single<TermAndServicesRepository>(definition = TermAndServiceRepositoryProvider)
        single<DorvoTorRepository>(definition = DorvoTorRepositoryProvider)
        single<SocketRepository>(definition = TokenStoreProvider)
        single<onboarding.Navigator>(definition = IntroduceNavigatorDefinition)
        single<ActivityStackHolder> { HomeNavigatorImpl() }
        single { AnalyticsTracker(androidContext()) }
        viewModel(definition = GiftcodeViewModelDefinition)
        viewModel { IntroduceViewModel(get(), get(), get(), get()) }
    }
}
