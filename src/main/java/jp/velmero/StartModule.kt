package jp.velmero

import analytics.AnalyticsTracker
import app.di.GiftcodeViewModelDefinition
import app.di.HomeVMDefinition
import app.di.IntroduceNavigatorDefinition
import app.home.HomeNavigatorImpl
import introduce.IntroduceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import stack.ActivityStackHolder

/**
 * The start screens' view models and navigators. They stand here until app/di's DataModuleHolder
 * and the app.di AppModule, which name them with every other job's, can be built.
 */
object StartModule {
    val module = module {
        single<onboarding.Navigator>(definition = IntroduceNavigatorDefinition)
        single<ActivityStackHolder> { HomeNavigatorImpl() }
        single { AnalyticsTracker(androidContext()) }
        viewModel(definition = GiftcodeViewModelDefinition)
        viewModel { IntroduceViewModel(get(), get(), get(), get()) }
        viewModel(definition = HomeVMDefinition)
    }
}
