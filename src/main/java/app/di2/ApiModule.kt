package app.di2

import app.net.ConnectivityInterceptor
import config.remote.ChargeOrderSource
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each definition below calls its provider object with this scope and the lookup's parameters.
 */
object ApiModule {

    val apiModule = module {
        // The header interceptor: it adds the session token and refreshes it.
        single<Interceptor> {
            TokenManagerDefinition(this, it)
        }

        single<ConnectivityInterceptor> {
            ContextStoreDefinition(this, it)
        }
        single {
            HttpClientFactory(this, it)
        }
        single {
            // The client is resolved by type from the definitions above, and the base URL comes
            // from the build configuration.
            RetrofitFactory(this, it)
        }

        single {
            AppApiFactory(this, it)
        }

        single {
            ChargeApiFactory(this, it)
        }

        single {
            CreditCardApiFactory(this, it)
        }

        single {
            UnoApiFactory(this, it)
        }

        // A second Retrofit for the zip code lookups. Only lookups that pass this exact
        // qualifier string receive it.
        single(qualifier = named("ZipCodeRetrofit")) {
            RetrofitProvider(this, it)
        }

        single {
            // The provider asks for the Retrofit named "ZipCodeRetrofit", because a plain get()
            // returns the unqualified Retrofit instead.
            SettingAccountApiProvider(this, it)
        }

        single {
            NotificationApiProvider(this, it)
        }

        single {
            TelsaVoApiProvider(this, it)
        }

        single {
            LinkCardApiProvider(this, it)
        }

        single {
            CardActivationApiProvider(this, it)
        }

        single {
            UnosApiProvider(this, it)
        }

        single {
            SmsApiProvider(this, it)
        }

        single {
            TermAndServiceApiProvider(this, it)
        }

        single {
            DorvoTorApiProvider(this, it)
        }

        single {
            MiBaraiApiDefinition(this, it)
        }

        single {
            RalmeVikApiDefinition(this, it)
        }
        single<ChargeOrderSource> {
            PaymentStoreDefinition(this, it)
        }
    }

}
