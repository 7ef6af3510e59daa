package app.di2

import app.di3.resolveApplication
import app.net.Retrofit
import app.torvatix.scan.ScanHelper
import qualifier.StringQualifier

object ApiModule {

    val apiModule = ScanHelper.buildModule {
        single {
            KoiBroTrustManagerFactory().create()
        }
        single {
            ClientBuilderFactory(get()).create()
        }

        single {
            ConnectivityInterceptorFactory(
                context = resolveApplication(),
                connectivityManagerBean = get(),
            ).create()
        }
        single {
            HttpClientFactory().create(builder = get())
        }
        single {
            // Both clients are resolved by type from the definitions above, and the base URL comes
            // from the build configuration.
            RetrofitFactory(baseUrl = BuildConfig.API_URL).create(
                httpClient = get(),
                httpClient2 = get()
            )
        }

        single {
            AppApiFactory().create(retrofit = get())
        }

        single {
            // The explicit type tells get() which definition to resolve.
            val retrofit: Retrofit = get()
            ChargeApiFactory().create(retrofit = retrofit)
        }

        single {
            CreditCardApiFactory().create(retrofit = get())
        }

        single {
            val retrofit: Retrofit = get()
            UnoApiFactory().create(retrofit = retrofit)
        }

        single {
            TransactionApiProvider().create(retrofit = get())
        }

        // A second Retrofit built from the unqualified one. Only lookups that pass this exact
        // qualifier string receive it.
        single(qualifier = StringQualifier("ZipCodeRetrofit")) {
            val retrofit: Retrofit = get()
            RetrofitProvider().create(builder = retrofit)
        }

        single {
            // The string must match the registration exactly, because a plain get() returns the
            // unqualified Retrofit instead.
            val retrofit: Retrofit = get(StringQualifier("ZipCodeRetrofit"))
            SettingAccountApiProvider().create(retrofit = retrofit)
        }

        single {
            NotificationApiProvider().create(retrofit = get())
        }

        single {
            val retrofit: Retrofit = get()
            TelsaVoApiProvider().create(retrofit = retrofit)
        }

        single {
            LinkCardApiProvider().create(retrofit = get())
        }

        single {
            CardActivationApiProvider().create(retrofit = get())
        }

        single {
            UnosApiProvider().create(retrofit = get())
        }

        single {
            SmsApiProvider().create(retrofit = get())
        }

        single {
            TermAndServiceApiProvider().create(retrofit = get())
        }

        single {
            DorvoTorApiProvider().create(retrofit = get())
        }

        single {
            val retrofit: Retrofit = get()
            MiBaraiApiDefinition().create(retrofit = retrofit)
        }

        single {
            RalmeVikApiDefinition().create(retrofit = get())
        }
        single {
            PaymentStoreDefinition().create()
        }
    }

}
