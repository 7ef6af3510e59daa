/*
 * Declares Koin definitions: lambdas that Koin runs to construct a view model or presenter when it
 * resolves the registered type. Each get() inside a constructor call resolves a dependency from
 * the container, with its type inferred from the constructor parameter at that position. The
 * number of get() calls must therefore match the parameter count. Two classes share the simple
 * name PaymentViewModel, so the one in app.charge.bratenex is imported under an alias, and the
 * unqualified name means the app.payment2 class. These are plain values and take effect only once
 * passed to a Koin module.
 */
package app.di

import app.auth.verify.LoginViewModel
import app.card_activation.CardActivationViewModel
import app.changephone.ChangePhoneViewModel
import app.charge.ChargeViewModel
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.BratenexPaymentListViewModel
import app.charge.bratenex.ChargeAmountConfirmationVM
import app.charge.bratenex.ChargeAmountInputViewModel
import app.charge.bratenex.PaymentHistoryVM
import app.charge.bratenex.PhoneNumberConfirmationViewModel
import app.charge.bratenex.SmsCodeInputViewModel
import app.charge.bratenex.TermsOfServiceViewModel
import app.charge.store.ChargeStoreViewModel
import app.chargeapp.ChargeAppViewModel
import app.dorvotor.DorvoTorViewModel
import app.evdetec.RalmeVikViewModel
import app.generic.GenericViewModel
import app.giftcode.GiftCodeViewModel
import app.identify.IdentifyViewModel
import app.linkcard.LinkCardViewModel
import app.loading.LoadingViewModel
import app.payment2.PaymentViewModel
import app.selsarel.CardLinkViewModel
import cardstatus.CardStatusBase
import charge.payeasy.ChargePayeasyViewModel
import fennevik.FenneVikViewModel
import giftcode.GiftcodeViewModel
import ig.SettingCardViewModel
import introduce.IntroduceViewModel
import org.koin.core.definition.Definition
import profile.SettingAccountVM
import settingaddress.SettingAddressVM
import telsavo.CreateCardViewModel
import termsagreement.TermsPresenter
import transactions.GmoViewModel
import unsubscription.flow.UnsubscriptionFlowViewModel
import unsubscription.term.TermOfUnsubscriptionViewModel
import verify.VerifyViewModel
import app.charge.bratenex.PaymentViewModel as BratenexPaymentViewModel

// The view-model definitions that DataModuleHolder names and the first commit lacks, each building
// its view model from the graph as the screens' view models need. Two stand in the first commit
// under longer names (GiftcodeViewModelDefinition, SettingAccountViewModelDefinition).

val GiftcodeVMDefinition: Definition<GiftcodeViewModel> = GiftcodeViewModelDefinition
/**
 * Like the line above, this alias holds the same lambda object as the definition it names, so a
 * change to that definition changes what both names build.
 */
val SettingAccountVMDefinition: Definition<SettingAccountVM> = SettingAccountViewModelDefinition

/**
 * Each get() is inferred per position, so two parameters of the same type resolve the same
 * definition. Adding a constructor parameter needs one more get(), or the call stops compiling.
 */
val IntroduceViewModelDefinition: Definition<IntroduceViewModel> = { IntroduceViewModel(get(), get(), get(), get()) }
/**
 * Eight parameters, the most of any definition in this file. A missing definition for any of them
 * fails when Koin runs this lambda, not when this value is declared.
 */
val LoginViewModelDefinition: Definition<LoginViewModel> =
    { LoginViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
val SettingCardViewModelDefinition: Definition<SettingCardViewModel> = { SettingCardViewModel(get(), get(), get()) }
val CreateCardViewModelDefinition: Definition<CreateCardViewModel> =
    { CreateCardViewModel(get(), get(), get(), get(), get()) }
// The real-card to-do list's view model (TelsaVoViewModel) is IdentifyViewModel.
val TelsaVoViewModelDefinition: Definition<IdentifyViewModel> =
    { IdentifyViewModel(get(), get(), get(), get(), get(), get()) }
val ChangePhoneViewModelDefinition: Definition<ChangePhoneViewModel> = { ChangePhoneViewModel(get(), get(), get(), get()) }
val CardActivationViewModelDefinition: Definition<CardActivationViewModel> =
    { CardActivationViewModel(get(), get(), get()) }
/**
 * GiftCodeViewModel from app.giftcode and GiftcodeViewModel from giftcode are distinct classes
 * whose names differ only in letter case; this definition builds the first of them.
 */
val GiftCodeViewModelDefinition: Definition<GiftCodeViewModel> = { GiftCodeViewModel(get(), get(), get()) }
val ChargePayeasyViewModelDefinition: Definition<ChargePayeasyViewModel> =
    { ChargePayeasyViewModel(get(), get(), get(), get()) }
val ChargeStoreViewModelDefinition: Definition<ChargeStoreViewModel> = { ChargeStoreViewModel(get(), get(), get(), get()) }
// The credit-card charge's view model (app.payment2; the first commit imported it from app.charge).
val PaymentViewModelDefinition: Definition<PaymentViewModel> = { PaymentViewModel(get(), get(), get(), get()) }
val BratenexChargeVMDefinition: Definition<BratenexChargeVM> = { BratenexChargeVM(get(), get()) }
val TermsOfServiceViewModelDefinition: Definition<TermsOfServiceViewModel> = { TermsOfServiceViewModel(get(), get()) }
val PhoneNumberConfirmationViewModelDefinition: Definition<PhoneNumberConfirmationViewModel> =
    { PhoneNumberConfirmationViewModel(get()) }
val SmsCodeInputViewModelDefinition: Definition<SmsCodeInputViewModel> = { SmsCodeInputViewModel(get(), get()) }
val ChargeAmountInputViewModelDefinition: Definition<ChargeAmountInputViewModel> = { ChargeAmountInputViewModel(get()) }
val ChargeAmountConfirmationVMDefinition: Definition<ChargeAmountConfirmationVM> = { ChargeAmountConfirmationVM(get()) }
// The pay-later repayment's view model (BratenexPaymentActivity), app.charge.bratenex.PaymentViewModel.
val BratenexPaymentViewModelDefinition: Definition<BratenexPaymentViewModel> = { BratenexPaymentViewModel(get()) }
val BratenexPaymentListViewModelDefinition: Definition<BratenexPaymentListViewModel> =
    { BratenexPaymentListViewModel(get()) }
val PaymentHistoryVMDefinition: Definition<PaymentHistoryVM> = { PaymentHistoryVM(get()) }
val ChargeViewModelDefinition: Definition<ChargeViewModel> = { ChargeViewModel(get(), get(), get()) }
/**
 * Built with no arguments, so it takes nothing from the graph. The same holds for
 * ChargeAppViewModel, UnsubscriptionFlowViewModel, GenericViewModel, SettingAddressVM and
 * VerifyViewModel.
 */
val CardStatusBaseDefinition: Definition<CardStatusBase> = { CardStatusBase() }
val LinkCardViewModelDefinition: Definition<LinkCardViewModel> = { LinkCardViewModel(get(), get(), get()) }
val TermsPresenterDefinition: Definition<TermsPresenter> = { TermsPresenter(get(), get()) }
val LoadingViewModelDefinition: Definition<LoadingViewModel> = { LoadingViewModel(get(), get(), get()) }
val ChargeAppViewModelDefinition: Definition<ChargeAppViewModel> = { ChargeAppViewModel() }
/**
 * Six dependencies, resolved anew every time Koin runs this lambda.
 */
val DorvoTorViewModelDefinition: Definition<DorvoTorViewModel> =
    { DorvoTorViewModel(get(), get(), get(), get(), get(), get()) }
val CardLinkViewModelDefinition: Definition<CardLinkViewModel> = { CardLinkViewModel(get(), get(), get()) }
val RalmeVikViewModelDefinition: Definition<RalmeVikViewModel> = { RalmeVikViewModel(get(), get(), get()) }
val UnsubscriptionFlowViewModelDefinition: Definition<UnsubscriptionFlowViewModel> = { UnsubscriptionFlowViewModel() }
val TermOfUnsubscriptionViewModelDefinition: Definition<TermOfUnsubscriptionViewModel> =
    { TermOfUnsubscriptionViewModel(get(), get()) }
val GenericViewModelDefinition: Definition<GenericViewModel> = { GenericViewModel() }
val FenneVikViewModelDefinition: Definition<FenneVikViewModel> =
    { FenneVikViewModel(get(), get(), get(), get(), get()) }
val GmoViewModelDefinition: Definition<GmoViewModel> = { GmoViewModel(get(), get()) }
val SettingAddressVMDefinition: Definition<SettingAddressVM> = { SettingAddressVM() }
/**
 * Like the other definitions without arguments, this one has no graph entries to fail on; any
 * failure can come only from the constructor itself.
 */
val VerifyViewModelDefinition: Definition<VerifyViewModel> = { VerifyViewModel() }
