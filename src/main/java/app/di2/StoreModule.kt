package app.di2

import app.contracts.ActivationRepository
import app.contracts.ActivationRepository2
import app.contracts.ApiRepository
import app.contracts.AuthRepository
import app.contracts.AuthRepository2
import app.contracts.BratenexRepository
import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.CodeRepository
import app.contracts.CreditCardRepository
import app.contracts.DorvoTorRepository
import app.contracts.InforUpdateContract
import app.contracts.LocalDataRepository
import app.contracts.MaintainRepository
import app.contracts.NotificationRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.SmsRepository
import app.contracts.TelsaVoRepository
import app.contracts.TermAndServicesRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.socket.SocketRepository
import org.koin.dsl.module

/**
 * Each repository is bound under the contract its users inject, and each provider resolves what it
 * needs by type, so every type it asks for needs a definition in some loaded module.
 */
val storeModule = module {
    single<TokenRepository> {
        PinpointRepositoryProvider(this, it)
    }

    single<AuthRepository> {
        UserDataRepositoryDefinition(this, it)
    }
    single<SessionContract> {
        AuthRepositoryDefinition(this, it)
    }
    single<LocalDataRepository> {
        LocalStorageFactory(this, it)
    }
    single<ChargeRepository> {
        RemoteConfigRepositoryFactory(this, it)
    }
    single<SettingRepository> {
        ApiRepositoryFactory(this, it)
    }
    single<CreditCardRepository> {
        CreditCardRepositoryFactory(this, it)
    }
    single<CardRepository> {
        UnoRepositoryFactory(this, it)
    }
    single<ApiRepository> {
        NamedApiRepositoryFactory(this, it)
    }

    // Registered under the NotificationRepository interface even though the provider returns the
    // implementation, so consumers must ask for the interface.
    single<NotificationRepository>(definition = ApiServiceProvider)
    single<AuthRepository2> {
        // The provider resolves the unqualified ZipCodeApi, which itself is built on the Retrofit
        // named "ZipCodeRetrofit".
        SettingAccountRepositoryProvider(this, it)
    }
    single<TelsaVoRepository> {
        TelsaVoRepositoryProvider(this, it)
    }

    single<ActivationRepository2> {
        LinkCardRepositoryProvider(this, it)
    }

    single<ActivationRepository> {
        CardActivationRepositoryProvider(this, it)
    }

    single<CodeRepository> {
        UnosRepositoryProvider(this, it)
    }

    single<SmsRepository> {
        SmsRepositoryProvider(this, it)
    }

    single<PhoneNumberRepository> {
        EncryptSharedPrefsRepositoryProvider(this, it)
    }
    // This is a factory, not a single, so each lookup builds a new socket repository, which
    // connects with the token stored at that moment.
    factory<SocketRepository> {
        TokenStoreProvider(this, it)
    }
    single<MaintainRepository> {
        AccountRepositoryProvider(this, it)
    }
    single<TermAndServicesRepository> {
        TermAndServiceRepositoryProvider(this, it)
    }
    single<TimerCountdownRepository> {
        SharedPrefsRepositoryProvider(this, it)
    }
    single<DorvoTorRepository> {
        DorvoTorRepositoryProvider(this, it)
    }

    single<BratenexRepository> {
        PaymentRepositoryDefinition(this, it)
    }

    single<InforUpdateContract> {
        RalmeVikRepositoryDefinition(this, it)
    }

    }
