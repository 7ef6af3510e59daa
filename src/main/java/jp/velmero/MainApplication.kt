package jp.velmero

import android.app.Application
import android.util.Base64
import app.ads.AdvertisingIdFetcher
import app.ads.ConsumerAdapter
import app.ads.ErrorLogger
import app.ads.ServiceLocatorProvider
import app.ads.ServiceNameHandler
import app.config.AppSettings
import app.contracts.LocalDataRepository
import app.di.analyticsModule
import app.di.dataModule
import app.di2.ApiModule
import app.di2.AppModule
import app.di2.AppModules
import app.di2.storeModule
import app.di3.ApplicationModule
import app.di3.ContextModule
import com.google.firebase.FirebaseApp
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.security.SecureRandom

/**
 * The app's start: brings up Firebase and the Koin graph that every screen injects from, then
 * fetches the advertising id off the main thread into local data and makes the session's card-data key.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Options come from the google_* resources.
        FirebaseApp.initializeApp(this)
        startKoin {
            modules(
                module(moduleDeclaration = ContextModule(this@MainApplication)),
                module(moduleDeclaration = ApplicationModule(this@MainApplication)),
                AppModule.appModule,
                AppModules.appModule,
                analyticsModule,
                ApiModule.apiModule,
                storeModule,
                dataModule,
                StartModule.module,
                ChargeModule.module,
                PayLaterModule.module,
                SignInModule.module,
                CardSettingModule.module,
                SignUpModule.module,
                AccountModule.module,
                CardsModule.module,
                UnsubscribeModule.module,
            )
        }
        // Local data is looked up only once the id arrives.
        Single.fromCallable(AdvertisingIdFetcher(this))
            .subscribeOn(Schedulers.io())
            .subscribe(
                ConsumerAdapter(0) { ServiceNameHandler(ServiceLocatorProvider(this)() as LocalDataRepository)(it) },
                ConsumerAdapter(1, ErrorLogger),
            )
        // The session's AES key for the card data the server encrypts (uno/info, unos): the key's
        // bytes decrypt, its Base64 goes to the server as the "key" parameter.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        AppSettings.keyAndSalt = Pair(key, Base64.encodeToString(key, Base64.NO_WRAP))
    }
}
