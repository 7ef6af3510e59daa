/*
 * Drives registration from the intro screen. openRegistration goes through the terms to
 * RegisterActivity, submitPhone fills in and sends the phone page, and profileToCardDialog
 * completes the profile. registerUpToCardDialog chains these up to the card dialog. tapText and
 * page search shown dialogs and nested fragments, because the registration steps sit two fragment
 * levels below the activity. Progress is read from the view model's navigationState, compared
 * against ScreenCode names. The server state supplies the SMS codes, cards and profiles the checks
 * use.
 */
package jp.velmero

import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.auth.register.RegisterActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.commons.term_and_service.TermAndServicesActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.contracts.AuthRepository
import app.prefs.EncryptedPreferences
import navigation.flow.ScreenCode
import org.robolectric.shadows.ShadowDialog
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import app.userinfo.UserInformationFragment
import card.create.CreateCardFragment
import jp.velmero.feature.main.MainActivity
import server.State
import app.selsarel.SelsaRelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Sign-up: the intro's register button, the terms, the registration's first steps. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @After fun tearDown() = AppDriver.reset()

    /** Intro → register → the latest terms → agree → the registration's phone number page. */
    @Test fun introTermsLeadToRegistration() {
        val intro = AppDriver.next(AppDriver.start(SplashActivity::class.java))!!
        intro.findViewById<BottomButton>(R.id.btnRegister).viewClick.performClick()
        val terms = AppDriver.next(intro)
        assertTrue("terms expected, got $terms", terms is TermAndServicesActivity)
        // The terms the server currently serves; their content must appear on the terms screen.
        val current = AppDriver.server.state().currentTerms("")
        assertTrue(AppDriver.describe(terms!!).toString(), AppDriver.describe(terms).any { it.contains(current.content()) })
        // The tap itself must succeed, yet with the box unticked no next activity may start within
        // 1,000 ms.
        assertTrue(AppDriver.tap(terms.findViewById(R.id.btnAgree)) && AppDriver.next(terms, 1_000) == null) // unticked: nothing
        terms.findViewById<android.widget.CheckBox>(R.id.cbAgree).isChecked = true; assertTrue(AppDriver.tap(terms.findViewById(R.id.btnAgree)))
        val register = AppDriver.next(terms)
        assertTrue("registration expected, got $register", register is RegisterActivity)
        // Lets 3,000 ms pass so the first registration step can render before the screen is
        // described.
        AppDriver.waitFor(3_000) { false }
        val screen = AppDriver.describe(register!!)
        // The phone field is recognised by its #edtPhoneNumber entry in the description.
        assertTrue(screen.toString(), screen.any { it.contains("#edtPhoneNumber") })
        assertTrue(screen.toString(), screen.any { it.contains(register.getString(R.string.title_step_one_ua_1_1_1)) })
    }

    /** Intro → register → terms → agree: the registration. */
    private fun openRegistration(): RegisterActivity {
        val intro = AppDriver.next(AppDriver.start(SplashActivity::class.java))!!
        intro.findViewById<BottomButton>(R.id.btnRegister).viewClick.performClick()
        val terms = AppDriver.next(intro)!!
        terms.findViewById<BottomButton>(R.id.btnAgree).viewClick.performClick()
        return AppDriver.next(terms) as RegisterActivity
    }

    /** Taps the shown view (on screen or in a dialog) whose text is [text]. */
    internal fun tapText(activity: android.app.Activity, text: String) {
        // Polls until a shown TextView with exactly this text appears, searching the showing
        // dialogs first and then the activity's own window.
        var target: android.view.View? = null
        AppDriver.waitFor {
            val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + activity.window.decorView
            target = roots.firstNotNullOfOrNull { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
            target != null
        }
        // When nothing matched, the failure message carries the screen description and the dialog
        // texts.
        assertTrue("no \"$text\" in ${AppDriver.describe(activity)} ${AppDriver.dialogTexts(activity as androidx.fragment.app.FragmentActivity)}", target != null)
        var v = target!!
        // The label is often not clickable itself, so the click goes to its nearest clickable
        // ancestor. If none is clickable, the loop stops at the root view and clicks that.
        while (!v.isClickable && v.parent is android.view.View) v = v.parent as android.view.View
        v.performClick()
        // Leaves 1,500 ms after the click for the screen to react.
        AppDriver.waitFor(1500) { false }
    }

    /**
     * Depth-first and pre-order: a view is tested before its children, the first match in child
     * order is returned, and null means no match.
     */
    private fun find(v: android.view.View, p: (android.view.View) -> Boolean): android.view.View? =
        if (p(v)) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    /** The phone-number page filled in and sent (the device's push token stored, as Firebase gives it on a device). */
    private fun submitPhone(register: RegisterActivity, phone: String, pushToken: String? = "fcm-token-of-this-device") {
        // A given token is saved in EncryptedPreferences before the form is sent; with null
        // nothing is stored, which registersWithoutPushToken relies on.
        pushToken?.let { GlobalContext.get().get<EncryptedPreferences>().put(it, "KEY_DEVICE_TOKEN") }
        type(register, R.id.edtPhoneNumber, phone)
        type(register, R.id.edtPassword, "secret123")
        type(register, R.id.edtConfirmPassword, "secret123")
        register.findViewById<BottomButton>(R.id.btnRegisterSubmit).viewClick.performClick()
    }

    private fun type(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** No push token yet, and Firebase gives none (no Play services here): the number is still sent and its SMS comes. */
    @Test fun registersWithoutPushToken() {
        val register = openRegistration()
        submitPhone(register, "09088889999", pushToken = null)
        // Taps the send button of the confirmation that follows, then waits for the SMS to appear
        // in the server's state.
        tapText(register, register.getString(R.string.button_send))
        assertTrue(AppDriver.waitFor { AppDriver.server.state().lastSms("09088889999") != null })
    }

    /** Phone and password, the SMS code the server sent (a wrong one refused), the profile, the card, the tutorial: the main screen shows the new card. */
    @Test fun newUserRegistersAndEndsOnMainWithCard() {
        val register = openRegistration()
        val phone = "09011112222"
        submitPhone(register, phone)
        tapText(register, register.getString(R.string.button_send))
        assertTrue(AppDriver.waitFor { AppDriver.server.state().lastSms(phone) != null })
        assertEquals(ScreenCode.CONFIRM_SMS.name, register.viewModel.navigationState.value)
        // A code of 000000 is expected to be refused, leaving the step at CONFIRM_SMS with the
        // incorrect-code dialog.
        type(register, R.id.edtCodeSms, "000000")
        register.findViewById<View>(R.id.btnSmsSubmit).performClick()
        AppDriver.waitFor(3000) { false }
        assertEquals(ScreenCode.CONFIRM_SMS.name, register.viewModel.navigationState.value)
        assertTrue(AppDriver.dialogTexts(register).toString(), "The code is incorrect." in AppDriver.dialogTexts(register))
        tapText(register, register.getString(R.string.text_ok))
        // The code the server recorded for this phone is typed in, so the flow never needs a real
        // SMS.
        type(register, R.id.edtCodeSms, AppDriver.server.state().lastSms(phone))
        assertTrue(AppDriver.tap(register.findViewById(R.id.btnSmsSubmit))) // a finger's tap on the code step's Next
        AppDriver.waitFor { register.viewModel.navigationState.value == ScreenCode.USER_INFO.name }
        val dialog = profileToCardDialog(register)
        // The card dialog: skip linking a card held, create the first card.
        dialog.findViewById<View>(R.id.btnSkip).performClick()
        assertTrue(AppDriver.waitFor { register.viewModel.navigationState.value == ScreenCode.CREATE_CARD.name })
        AppDriver.waitFor(1500) { false }
        // page returns the CreateCardFragment's view; its submit is tapped after a 1,500 ms pause
        // for the step to settle.
        page<CreateCardFragment>(register).findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        AppDriver.waitFor(1500) { false }
        // Three Next taps, 1,500 ms apart, step through the tutorial pages.
        repeat(3) { register.findViewById<BottomButton>(R.id.tvNext).viewClick.performClick(); AppDriver.waitFor(1500) { false } }
        // The tutorial's last page issued the virtual card; the confirmation leads to the main screen.
        val state = AppDriver.server.state()
        val member = state.memberByPhone(phone)!!
        // The picker's updateDate(1990, 3, 7) takes a zero-based month, so 3 is April and the
        // server stores 1990-04-07; the tvFemale choice is stored as gender 2.
        assertEquals("1990-04-07" to 2, state.profile(member).let { it.dateBirth() to it.gender() })
        val card = state.defaultCard(member)
        // By now the member's default card must exist and be a virtual one.
        assertTrue(AppDriver.describe(register).toString(), card != null && card.cardType() == State.CARD_VIRTUAL)
        register.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        val main = AppDriver.next(register)
        assertTrue("main expected, got $main", main is MainActivity)
        val face = { main!!.findViewById<View>(R.id.cardUnoTop).findViewById<TextView>(R.id.tvNumberContent).text.toString() }
        // Polls the number area of the main screen's top card until it equals the card's cvv.
        assertTrue(face(), AppDriver.waitFor { face() == card!!.cvv() })
        // The password chosen logs in (membership/authenticate, through the app's AuthRepository).
        assertTrue(GlobalContext.get().get<AuthRepository>().login(phone, "secret123", "device", "android").blockingGet().success == true)
    }

    /** The profile page: birth date from the picker, gender, submit; returns the card dialog that follows. */
    private fun profileToCardDialog(register: RegisterActivity): android.app.Dialog {
        val profile = page<UserInformationFragment>(register)
        profile.findViewById<View>(R.id.edtInputBirthDay).performClick()
        AppDriver.waitFor(1500) { false }
        // The date picker is taken to be the last showing dialog after the birth-day field is
        // tapped.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }
        sheet.findViewById<DatePicker>(R.id.datePickerBirthDay).updateDate(1990, 3, 7)
        sheet.findViewById<View>(R.id.tvAcceptBottomSheet).performClick()
        profile.findViewById<View>(R.id.tvFemale).performClick()
        AppDriver.waitFor(1500) { false }
        profile.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        var dialog: android.app.Dialog? = null
        // The card dialog is the latest showing dialog that contains mBtnActive; the lambda stores
        // it in dialog as a side effect of the wait.
        assertTrue(AppDriver.dialogTexts(register).toString(), AppDriver.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.mBtnActive) != null }.also { dialog = it } != null })
        return dialog!!
    }

    /** A new user's registration up to the card dialog (after the profile). */
    internal fun registerUpToCardDialog(phone: String): Pair<RegisterActivity, android.app.Dialog> {
        val register = openRegistration()
        submitPhone(register, phone)
        tapText(register, register.getString(R.string.button_send))
        assertTrue(AppDriver.waitFor { AppDriver.server.state().lastSms(phone) != null })
        type(register, R.id.edtCodeSms, AppDriver.server.state().lastSms(phone))
        register.findViewById<View>(R.id.btnSmsSubmit).performClick()
        AppDriver.waitFor { register.viewModel.navigationState.value == ScreenCode.USER_INFO.name }
        // Returns the registration with the card dialog. Its mBtnActive leads to linking a held
        // card and its btnSkip leads to creating a new one.
        return register to profileToCardDialog(register)
    }

    /** Rule: five wrong CVVs for a card held lock the already-have-a-card page; while locked, tries get the limit message. */
    @Test fun wrongCvvTriesLockLinking() {
        // A real card is sold first so the new member has one to link; uno is its number, typed on
        // the already-have-a-card page.
        val uno = AppDriver.server.state().sellCard(State.CARD_REAL, "00202100")
        val (register, dialog) = registerUpToCardDialog("09033334444")
        dialog.findViewById<View>(R.id.mBtnActive).performClick()
        assertTrue(AppDriver.waitFor { register.viewModel.navigationState.value == ScreenCode.ALREADY_CARD.name })
        val page = page<SelsaRelFragment>(register)
        page.findViewById<EditText>(R.id.edtEnterUno).setText(uno)
        // Picks a CVV sure to be wrong: 111 if the card's CVV is 000, otherwise 000.
        val wrong = AppDriver.server.state().soldCard(uno).cvv().let { if (it == "000") "111" else "000" }
        page.findViewById<EditText>(R.id.edtCvvCode).setText(wrong)
        val limit = register.getString(R.string.text_limit_input_uno_and_cvv)
        for (i in 1..6) {
            page.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
            AppDriver.waitFor(2500) { false }
            // Tries 1 to 4 must not show the limit message and tries 5 and 6 must; i >= 5 gives
            // the expected flag for each pass.
            assertEquals("try $i: ${AppDriver.dialogTexts(register)}", i >= 5, limit in AppDriver.dialogTexts(register))
            // The dialog is dismissed each time: with the OK button once the limit is reached, and
            // with the confirmation button before that.
            tapText(register, register.getString(if (i >= 5) R.string.text_ok else R.string.button_confirmation))
        }
    }

    /** The view of the registration page [T]. */
    internal inline fun <reified T : Fragment> page(register: RegisterActivity): View =
        register.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.first { it is T }.requireView()

    /** Rule: a number already registered is refused with the server's message, and no SMS is sent. */
    @Test fun takenNumberRefused() {
        val state = AppDriver.server.state()
        // The value seedMember returns goes through memberOf and profile to reach the phone number
        // already on record.
        val phone = state.profile(state.memberOf(state.seedMember())!!).phoneNumber()
        val register = openRegistration()
        submitPhone(register, phone)
        val refused = "The phone number has already been registered."
        assertTrue(AppDriver.dialogTexts(register).toString(), AppDriver.waitFor { refused in AppDriver.dialogTexts(register) })
        // No SMS was recorded for the number, and the step never reached CONFIRM_SMS.
        assertEquals(null, state.lastSms(phone))
        assertTrue(register.viewModel.navigationState.value != ScreenCode.CONFIRM_SMS.name)
    }
}
