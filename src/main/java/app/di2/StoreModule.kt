package app.di2

import app.contracts.NotificationRepository
import app.net.Retrofit
import app.torvatix.scan.ScanHelper

/**
 * Each get() below is resolved by type, so every type it asks for needs a definition in some
 * loaded module.
 */
val storeModule = ScanHelper.buildModule {
    single {
        ChangePhoneSuccessCallback(
            userRemote = get(),
            sharedPreferencesStore = get(),
            userMapper = get()
        ).create()
    }

    single {
        UserDataRepositoryDefinition(
            userRemote = get(),
            sharedPreferencesStore = get(),
            userMapper = get()
        ).create()
    }
    single {
        AuthRepositoryDefinition(
            authRemote = get(),
            sharedPreferencesStore = get(),
            authMapper = get()
        ).create()
    }
    single {
        // The explicit type tells get() which definition to resolve.
        val localStorage: LocalStorage = get()
        LocalStorageFactory(localStorage).create()
    }
    single {
        RemoteConfigRepositoryFactory().create()
    }
    single {
        val apiHelper: ApiHelper = get()
        ApiRepositoryFactory(apiHelper).create()
    }
    single {
        CreditCardRepositoryFactory().create(
            creditCardRemote = get(),
            creditCardMapper = get(),
        )
    }
    single {
        UnoRepositoryFactory().create(unoRemote = get(), unoMapper = get())
    }
    single {
        NamedApiRepositoryFactory().create(
            authApi = get(),
            userApi = get(),
            chargeApi = get()
        )
    }

    // Registered under the NotificationRepository interface even though the provider returns the
    // implementation, so consumers must ask for the interface.
    single<NotificationRepository>(definition = ApiServiceProvider)
    single {
        // retrofit.create() infers the API type from the settingAccountApi parameter and uses the
        // unqualified Retrofit.
        val retrofit: Retrofit = get()
        SettingAccountRepositoryProvider().create(
            settingAccountApi = retrofit.create()
        )
    }
    single {
        TelsaVoRepositoryProvider().create(
            telsaVoApi = get(),
            telsaVoMapper = get(),
        )
    }

    single {
        LinkCardRepositoryProvider().create(
            linkCardApi = get(),
            linkCardMapper = get()
        )
    }

    single {
        CardActivationRepositoryProvider().create(
            cardActivationApi = get(),
            linkCardMapper = get()
        )
    }

    single {
        UnosRepositoryProvider().create(
            unoApi = get(),
            unoMapper = get()
        )
    }

    single {
        SmsRepositoryProvider().create(
            otpApi = get()
        )
    }

    single {
        EncryptSharedPrefsRepositoryProvider().create(
            encryptedSharedPreferencesStore = get()
        )
    }
    // This is a factory, not a single, so each lookup builds a new store, and the caller must pass
    // the socket link supplier as the first parameter.
    factory { (socketLink: () -> String) ->
        TokenStoreProvider().create(
            sharedPreferencesStore = get(),
            encryptedSharedPreferencesStore = get(),
            tokenOAuthMapper = get(),
            moshi = get(),
            socketLink = socketLink
        )
    }
    single {
        AccountRepositoryProvider().create(
            sharedPreferencesStore = get(),
            encryptedSharedPreferencesStore = get(),
        )
    }
    single {
        TermAndServiceRepositoryProvider().create(
            termAndServiceApi = get(),
            termAndServiceMapper = get(),
        )
    }
    single {
        SharedPrefsRepositoryProvider().create(
            authMapper = get(),
            sharedPreferencesStore = get(),
        )
    }
    single {
        DorvoTorRepositoryProvider().create(
            dorvoTorApi = get(),
            telsaVoMapper =  get()

        )
    }

    single {
        PaymentRepositoryDefinition().create()
    }

    single {
        RalmeVikRepositoryDefinition().create()
    }

    }
