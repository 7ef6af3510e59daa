/*
 * Registers a set of classes, most named as view models, with Koin as factory entries, so each
 * request builds a new instance. The top-level dataModule hands DataModuleDefinition to Koin's
 * module builder, and its invoke fills the new Module one entry at a time. Each entry pairs a
 * class key with a definition object from this package. Every entry uses Kind.Factory, a null
 * qualifier, an empty secondary type list and hm.b_2.c in the first slot, and is passed with the
 * module to x1_2.j. Definitions are only referenced while registering; they run later, when an
 * entry is resolved.
 */
package app.di

import app.di.FactoryDefinitionIndex as x1_2
import app.account.AccountViewModel
import app.selsarel.CardLinkViewModel
import app.auth.resetpassword.ResetPasswordViewModel
import app.auth.verify.LoginViewModel
import app.dorvotor.DorvoTorViewModel
import jp.velmero.feature.main.top.CardViewModel
import app.card_activation.CardActivationViewModel
import app.changephone.ChangePhoneViewModel
import app.charge.ChargeViewModel
import app.payment2.PaymentViewModel
import app.charge.bratenex.ChargeAmountConfirmationVM
import app.charge.bratenex.ChargeAmountInputViewModel
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.BratenexPaymentInformationViewModel
import app.charge.bratenex.BratenexPaymentListViewModel
import app.charge.bratenex.PaymentViewModel as BratenexPaymentViewModel
import app.charge.bratenex.PaymentHistoryVM
import app.charge.bratenex.PaymentMethodListViewModel
import app.charge.bratenex.PhoneNumberConfirmationViewModel
import app.charge.bratenex.RepaymentFlows
import app.charge.bratenex.SmsCodeInputViewModel
import app.charge.bratenex.TermsOfServiceViewModel
import app.charge.store.ChargeStoreViewModel
import app.chargeapp.ChargeAppViewModel
import app.generic.GenericViewModel
import app.giftcode.GiftCodeViewModel
import app.home.HomeViewModel
import app.issuance.NotificationViewModel
import app.linkcard.LinkCardViewModel
import app.loading.LoadingViewModel
import app.register.RegisterViewModel
import app.evdetec.RalmeVikViewModel
import ig.SettingCardViewModel
import app.settings.passcode.PassCodeSettingViewModel
import app.sms2.EmptyViewModel
import verify.VerifyViewModel
import telsavo.CreateCardViewModel
import cardstatus.CardStatusBase
import charge.payeasy.ChargePayeasyViewModel
import giftcode.GiftcodeViewModel
import introduce.IntroduceViewModel
import kotlin.jvm.internal.Reflection
import profile.SettingAccountVM
import app.identify.IdentifyViewModel as TelsaVoViewModel
import settingaddress.SettingAddressVM
import termsagreement.TermsPresenter
import transactions.GmoViewModel
import ui.touch.NotificationSettingsViewModel
import fennevik.FenneVikViewModel
import unsubscription.flow.UnsubscriptionFlowViewModel
import unsubscription.term.TermOfUnsubscriptionViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Initialized on first access of this top-level property. Koin's module() creates a Module and
 * runs DataModuleDefinition on it right away, so every entry exists as soon as the value is read,
 * and registration happens only once because the property is initialized once.
 */
val dataModule: Module = module(moduleDeclaration = DataModuleDefinition)

/**
 * Implements Function1<Module, Unit> so it can be passed where module() expects its declaration
 * lambda. It keeps no state, so invoking it on two different Modules gives both the same entries.
 */
object DataModuleDefinition : Function1<Module, Unit> {
    // Each step reads a definition into a local, builds a BeanDefinition keyed by a class, and
    // passes it with the module to x1_2.j. No step calls a definition, so no dependency is
    // resolved here, and a missing dependency only shows up when that class is first requested.
    override fun invoke(moduleInternal: Module) {
        // Only a reference is read here and nothing is built; because the entry is a factory, the
        // definition's invoke runs again on every request for EmptyViewModel.
        val emptyViewModelDefinition = EmptyViewModelDefinition
        // run here only limits the scope of singleInstanceFactory so the same name can be reused
        // in the next block. The entries written further down without run register in the same
        // way.
        run {
            // In every entry, the class given to Reflection.getOrCreateKotlinClass and the definition's return type go
            // together and must be changed as a pair.
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(EmptyViewModel::class.java),
                null,
                emptyViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            // Every entry passes the same five arguments in this order: the new BeanDefinition,
            // the module twice, then the literals "module" and "factory". Keep that shape when
            // adding an entry.
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // GiftcodeViewModel comes from the giftcode package and is a different class from
        // GiftCodeViewModel in app.giftcode, which is registered further down. The two keys differ
        // only in package and letter case, so a wrong import would put both entries under one
        // class.
        val giftcodeVMDefinition = GiftcodeVMDefinition
        run {
            // Koin's BeanDefinition takes, in order, the scope qualifier, the primary type, the
            // qualifier, the definition, the kind and the secondary types. hm.b_2.c fills the
            // scope qualifier slot in every entry.
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(GiftcodeViewModel::class.java),
                null,
                giftcodeVMDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // The null in the third slot means no qualifier, so IntroduceViewModel is found by its
        // class alone. A second entry for the same class with a null qualifier would clash with
        // this one.
        val introduceViewModelDefinition = IntroduceViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(IntroduceViewModel::class.java),
                null,
                introduceViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // LoginViewModel is imported from app.auth.verify. Callers must ask for that exact class,
        // because the empty secondary type list binds no supertype or interface to this entry.
        val loginViewModelDefinition = LoginViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(LoginViewModel::class.java),
                null,
                loginViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // Kind.Factory in the fifth slot makes every lookup of RegisterViewModel run the
        // definition again and return a fresh object rather than a shared one.
        val registerViewModelDefinition = RegisterViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(RegisterViewModel::class.java),
                null,
                registerViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // HomeVMDefinition registers HomeViewModel. It is a different object from
        // HomeViewModelDefinition, which builds ResetPasswordViewModel a few entries below.
        val homeVMDefinition = HomeVMDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(HomeViewModel::class.java),
                null,
                homeVMDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val settingAccountVMDefinition = SettingAccountVMDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(SettingAccountVM::class.java),
                null,
                settingAccountVMDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // ShareViewModelDefinition builds PassCodeSettingViewModel from EncryptedPreferences and
        // SessionContract, so this entry is keyed by PassCodeSettingViewModel. Both of those types
        // must be bound in some loaded module before the first request.
        val shareViewModelDefinition = ShareViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(PassCodeSettingViewModel::class.java),
                null,
                shareViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // HomeViewModelDefinition builds ResetPasswordViewModel from SmsRepository,
        // AuthRepository, SchedulerProvider and TimerCountdownRepository. The key here is
        // therefore ResetPasswordViewModel, not HomeViewModel.
        val homeViewModelDefinition = HomeViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(ResetPasswordViewModel::class.java),
                null,
                homeViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val settingCardViewModelDefinition = SettingCardViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(SettingCardViewModel::class.java),
                null,
                settingCardViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // CreateCardViewModel comes from the telsavo package. It is separate from TelsaVoViewModel
        // in the next entry, which is an alias for a class in app.identify.
        val createCardViewModelDefinition = CreateCardViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(CreateCardViewModel::class.java),
                null,
                createCardViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // TelsaVoViewModel is an import alias for app.identify.IdentifyViewModel, so the key is
        // IdentifyViewModel and callers resolve it by that class. The alias name exists only
        // inside this file.
        val telsaVoViewModelDefinition = TelsaVoViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(TelsaVoViewModel::class.java),
                null,
                telsaVoViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val changePhoneViewModelDefinition = ChangePhoneViewModelDefinition
        run {
            val singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(ChangePhoneViewModel::class.java),
                null,
                changePhoneViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
            val cardActivationViewModelDefinition = CardActivationViewModelDefinition
            run {
                val singleInstanceFactory = BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(CardActivationViewModel::class.java),
                    null,
                    cardActivationViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                )
                x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
            }
           // This is GiftCodeViewModel from app.giftcode, separate from the earlier
           // GiftcodeViewModel entry from the giftcode package.
           val giftCodeViewModelDefinition = GiftCodeViewModelDefinition
           run {
                val singleInstanceFactory = BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(GiftCodeViewModel::class.java),
                    null,
                    giftCodeViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                )
                x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
            }

              // The local is declared with var here and in the later run blocks. It is never
              // reassigned, so the entry comes out the same as with val.
              val chargePayeasyViewModelDefinition = ChargePayeasyViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(ChargePayeasyViewModel::class.java),
                null,
                chargePayeasyViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
                x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
            // From here to LoadingViewModel, the BeanDefinition is passed straight into x1_2.j
            // without a run block or a local. The arguments and their order are unchanged, so both
            // forms register alike.
            val chargeStoreViewModelDefinition = ChargeStoreViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(ChargeStoreViewModel::class.java),
                    null,
                    chargeStoreViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // PaymentViewModel here is app.payment2.PaymentViewModel.
            // app.charge.bratenex.PaymentViewModel is imported as BratenexPaymentViewModel and
            // registered separately, because two classes with one simple name need an alias to
            // appear together in this file.
            val paymentViewModelDefinition = PaymentViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(PaymentViewModel::class.java),
                    null,
                    paymentViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // The entries from BratenexChargeVM through BratenexPaymentInformationViewModel all
            // key classes from app.charge.bratenex, and each is paired with its own definition
            // object.
            val bratenexChargeVMDefinition = BratenexChargeVMDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(BratenexChargeVM::class.java),
                    null,
                    bratenexChargeVMDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val termsOfServiceViewModelDefinition = TermsOfServiceViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(TermsOfServiceViewModel::class.java),
                    null,
                    termsOfServiceViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val phoneNumberConfirmationViewModelDefinition = PhoneNumberConfirmationViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(PhoneNumberConfirmationViewModel::class.java),
                    null,
                    phoneNumberConfirmationViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val smsCodeInputViewModelDefinition = SmsCodeInputViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(SmsCodeInputViewModel::class.java),
                    null,
                    smsCodeInputViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val chargeAmountInputViewModelDefinition = ChargeAmountInputViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(ChargeAmountInputViewModel::class.java),
                    null,
                    chargeAmountInputViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val chargeAmountConfirmationVMDefinition = ChargeAmountConfirmationVMDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(ChargeAmountConfirmationVM::class.java),
                    null,
                    chargeAmountConfirmationVMDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // Through the alias, the key is app.charge.bratenex.PaymentViewModel. A caller asking
            // for app.payment2.PaymentViewModel gets the other entry.
            val bratenexPaymentViewModelDefinition = BratenexPaymentViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(BratenexPaymentViewModel::class.java),
                    null,
                    bratenexPaymentViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val bratenexPaymentListViewModelDefinition = BratenexPaymentListViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(BratenexPaymentListViewModel::class.java),
                    null,
                    bratenexPaymentListViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val paymentHistoryVMDefinition = PaymentHistoryVMDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(PaymentHistoryVM::class.java),
                    null,
                    paymentHistoryVMDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // RepaymentFlows is registered as a factory like the view models, so two lookups
            // produce two separate instances that share no state through Koin.
            val repaymentFlowsDefinition = RepaymentFlowsDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(RepaymentFlows::class.java),
                    null,
                    repaymentFlowsDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val paymentMethodListViewModelDefinition = PaymentMethodListViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(PaymentMethodListViewModel::class.java),
                    null,
                    paymentMethodListViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // ProfileViewModelDefinition produces BratenexPaymentInformationViewModel, so that
            // class is the one given here.
            val profileViewModelDefinition = ProfileViewModelDefinition
            // The definition builds this class with no dependencies, so resolving this entry
            // cannot fail on a missing binding.
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(BratenexPaymentInformationViewModel::class.java),
                    null,
                    profileViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // SettingsViewModelDefinition builds NotificationSettingsViewModel from
            // SessionContract, SchedulerProvider and SettingRepository, so the key here is
            // NotificationSettingsViewModel.
            val settingsViewModelDefinition = SettingsViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(NotificationSettingsViewModel::class.java),
                    null,
                    settingsViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // ListViewModelDefinition builds AccountViewModel from six resolved dependencies. The
            // entry is keyed by AccountViewModel, and a lookup fails if any of the six has no
            // binding.
            val listViewModelDefinition = ListViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(AccountViewModel::class.java),
                    null,
                    listViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val notificationViewModelDefinition = NotificationViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(NotificationViewModel::class.java),
                    null,
                    notificationViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val chargeViewModelDefinition = ChargeViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(ChargeViewModel::class.java),
                    null,
                    chargeViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // CardStatusBase is keyed by that class alone. With no secondary types, a request for
            // any subtype of it will not find this entry.
            val cardStatusBaseDefinition = CardStatusBaseDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(CardStatusBase::class.java),
                    null,
                    cardStatusBaseDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            val linkCardViewModelDefinition = LinkCardViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(LinkCardViewModel::class.java),
                    null,
                    linkCardViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // TermsPresenter is not named as a view model, but it is still a factory entry, so
            // each lookup builds a new presenter.
            val termsPresenterDefinition = TermsPresenterDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(TermsPresenter::class.java),
                    null,
                    termsPresenterDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
            // LoadingViewModel is the last inline entry; the remaining entries go back to run
            // blocks.
            val loadingViewModelDefinition = LoadingViewModelDefinition
            x1_2.j(
                BeanDefinition(
                    hm.b_2.c,
                    Reflection.getOrCreateKotlinClass(LoadingViewModel::class.java),
                    null,
                    loadingViewModelDefinition,
                    Kind.Factory,
                    emptyList()
                ), moduleInternal, moduleInternal, "module", "factory"
            );
        val chargeAppViewModelDefinition = ChargeAppViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(ChargeAppViewModel::class.java),
                null,
                chargeAppViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val dorvoTorViewModelDefinition = DorvoTorViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(DorvoTorViewModel::class.java),
                null,
                dorvoTorViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // CardLinkViewModel from app.selsarel and LinkCardViewModel from app.linkcard are two
        // different classes, each with its own entry.
        val cardLinkViewModelDefinition = CardLinkViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(CardLinkViewModel::class.java),
                null,
                cardLinkViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val ralmeVikViewModelDefinition = RalmeVikViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(RalmeVikViewModel::class.java),
                null,
                ralmeVikViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
                x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // UnsubscriptionFlowViewModel and the next entry, TermOfUnsubscriptionViewModel, come from
        // two separate subpackages and get one key each.
        val unsubscriptionFlowViewModelDefinition = UnsubscriptionFlowViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(UnsubscriptionFlowViewModel::class.java),
                null,
                unsubscriptionFlowViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val termOfUnsubscriptionViewModelDefinition = TermOfUnsubscriptionViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(TermOfUnsubscriptionViewModel::class.java),
                null,
                termOfUnsubscriptionViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val genericViewModelDefinition = GenericViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(GenericViewModel::class.java),
                null,
                genericViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val fenneVikViewModelDefinition = FenneVikViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(FenneVikViewModel::class.java),
                null,
                fenneVikViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        // CardViewModel is imported from a package outside app. Its key is still only the class,
        // so the import must match the class that callers request.
        val cardViewModelDefinition = CardViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(CardViewModel::class.java),
                null,
                cardViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val gmoViewModelDefinition = GmoViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(GmoViewModel::class.java),
                null,
                gmoViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
        val settingAddressVMDefinition = SettingAddressVMDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(SettingAddressVM::class.java),
                null,
                settingAddressVMDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }

        // VerifyViewModel, from the verify package, is a different class from LoginViewModel in
        // app.auth.verify. This is the last entry; a new entry can follow it with an import, a
        // definition object and the same BeanDefinition shape.
        val verifyViewModelDefinition = VerifyViewModelDefinition
        run {
            var singleInstanceFactory = BeanDefinition(
                hm.b_2.c,
                Reflection.getOrCreateKotlinClass(VerifyViewModel::class.java),
                null,
                verifyViewModelDefinition,
                Kind.Factory,
                emptyList()
            )
            x1_2.j(singleInstanceFactory, moduleInternal, moduleInternal, "module", "factory");
        }
       }
}
