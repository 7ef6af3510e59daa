package jp.velmero

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.contracts.AuthRepository
import app.prefs.EncryptedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.NoticesTest.Companion.dialogTexts
import jp.velmero.NoticesTest.Companion.dialogView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.profile.SettingAccountActivity
import jp.velmero.feature.settings.notification.SettingNotificationActivity
import jp.velmero.feature.settings.passcode.SettingPassCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.State

/** The account settings the settings tab opens: profile, password, pass code, notifications. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    @After fun tearDown() = AppDriver.reset()

    private var member = 0L

    /** Signs in, opens the settings tab and taps the row [row]; returns the screen it opens. */
    private fun openRow(row: Int, signIn: Boolean = true): Activity {
        if (signIn) member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_setting
        assertTrue(AppDriver.waitFor { main.findViewById<View>(row)?.isShown == true })
        main.findViewById<View>(row).performClick()
        return AppDriver.next(main)!!
    }

    private fun Activity.view(id: Int): View {
        assertTrue("view ${resources.getResourceEntryName(id)}", AppDriver.waitFor { findViewById<View>(id)?.isShown == true })
        return findViewById(id)
    }

    /** The shown view of id [id] (screens stacked in the account activity reuse ids). */
    private fun Activity.shown(id: Int): View {
        // The last one in drawing order: the screen on top.
        fun find(v: View): View? = (v as? android.view.ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            ?: v.takeIf { it.id == id && it.isShown }
        assertTrue("view ${resources.getResourceEntryName(id)}", AppDriver.waitFor { find(window.decorView) != null })
        return find(window.decorView)!!
    }

    private fun Activity.type(id: Int, text: String) = (view(id) as EditText).setText(text)

    private fun Activity.tap(id: Int) { view(id).performClick(); AppDriver.waitFor(300) { false } }

    private fun Activity.rowValue(row: Int) = view(row).findViewById<TextView>(R.id.tvOption).text.toString()

    private fun confirmDialog(activity: SettingAccountActivity, message: String) {
        assertTrue(dialogTexts(activity).toString(), AppDriver.waitFor { dialogTexts(activity).contains(message) })
        dialogView(activity, message, R.id.tvAccept)!!.performClick()
    }

    /** The full-name row opens the name screen; the new name is saved on the server and shows on the menu on return. */
    @Test fun editNameShowsOnReturn() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        assertEquals("山田 太郎", account.rowValue(R.id.firstSetting))
        account.tap(R.id.firstSetting)
        account.type(R.id.edtLastName, "佐藤")
        account.type(R.id.edtFirstName, "花子")
        account.view(R.id.btnDoneSettingName).findViewById<View>(R.id.viewClick).performClick()
        confirmDialog(account, account.getString(R.string.text_content_setting_full_name_success))
        // Online, Save brings no "no internet" warning.
        assertTrue(dialogTexts(account).toString(), account.getString(R.string.msg_error_no_internet) !in dialogTexts(account))
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.firstSetting)?.isShown == true })
        assertEquals("佐藤 花子", account.rowValue(R.id.firstSetting))
        val p = AppDriver.server.state().profile(member)
        assertEquals("佐藤" to "花子", p.lastName() to p.firstName())
    }

    /** Rule: a profile the server holds locked shows the notice with the fields disabled, and the server refuses a change. */
    @Test fun lockedProfileRefusesEdits() {
        val token = AppDriver.signIn()
        member = AppDriver.server.state().memberOf(token)!!
        AppDriver.server.state().setAllowUpdateProfile(member, false)
        val account = openRow(R.id.stAccount, signIn = false) as SettingAccountActivity
        account.tap(R.id.firstSetting)
        assertEquals(account.getString(R.string.text_profile_not_allow_edit), (account.view(R.id.tvMessageNotAllowEdit) as TextView).text.toString())
        assertTrue(!account.view(R.id.edtFirstName).isEnabled && !account.view(R.id.edtLastName).isEnabled)
        val refused = runCatching { GlobalContext.get().get<app.contracts.SettingRepository>().updateName("花子", "佐藤").blockingGet() }
        assertTrue("refused", refused.isFailure)
        assertEquals("山田", AppDriver.server.state().profile(member).lastName())
    }

    /** The password is changed on the server; the old one no longer logs in, the new one does; a wrong current password is refused. */
    @Test fun changePassword() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.eighthSetting)
        account.type(R.id.edtCurrentPass, "Wrong12345")
        assertTrue("typed password shown", (account.view(R.id.edtCurrentPass) as EditText).transformationMethod is android.text.method.PasswordTransformationMethod)
        account.type(R.id.edtNewPassword, "NewPass2025")
        account.type(R.id.edtConfirmPassword, "NewPass2025")
        account.view(R.id.btnSubmit).findViewById<View>(R.id.viewClick).performClick()
        val wrong = "The current password is incorrect."
        assertTrue(dialogTexts(account).toString(), AppDriver.waitFor { dialogTexts(account).contains(wrong) })
        dialogView(account, wrong, R.id.tvAccept)?.performClick()
        assertEquals(State.DEFAULT_PASSWORD, AppDriver.server.state().password(member))

        account.type(R.id.edtCurrentPass, State.DEFAULT_PASSWORD)
        AppDriver.waitFor(1200) { false } // the submit button takes one tap a second
        account.view(R.id.btnSubmit).findViewById<View>(R.id.viewClick).performClick()
        confirmDialog(account, account.getString(R.string.text_content_setting_password_success))
        assertEquals("NewPass2025", AppDriver.server.state().password(member))

        // Log-in by e-mail, unique to this member (each test seeds a member with the same phone number).
        val p = AppDriver.server.state().profile(member)
        val email = "member$member@example.com"
        AppDriver.server.state().setProfile(member, State.Profile(p.phoneNumber(), email, p.firstName(), p.lastName(), p.firstNameKana(),
            p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(), p.city(),
            p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()))
        val auth = GlobalContext.get().get<AuthRepository>()
        val old = runCatching { auth.login(email, State.DEFAULT_PASSWORD, "device", "android").blockingGet() }
        assertTrue("old password refused: $old", old.isFailure || old.getOrNull()?.success == false)
        assertTrue(auth.login(email, "NewPass2025", "device", "android").blockingGet().success == true)
    }

    /** A code set twice on the pass-code screen is the one stored where the lock (BaseActivity's pass-code dialog) reads it. */
    @Test fun passCodeIsTheOneTheLockAsks() {
        val screen = openRow(R.id.stPassCode) as SettingPassCodeActivity
        screen.tap(R.id.stPassCodeKey)
        val prefs = GlobalContext.get().get<EncryptedPreferences>()
        // The keys as a user finds them: by the digit each shows.
        fun type(code: String) = code.forEach { AppDriver.tap(PassCodeLockTest.key(screen.window.decorView, it)); AppDriver.waitFor(300) { false } }
        // A confirmation that differs is refused: nothing is stored.
        type("2580")
        AppDriver.waitFor(1000) { false }
        type("9999")
        AppDriver.waitFor(1500) { false } // the keys come back a second later
        assertEquals("", prefs.get(String::class.java, "KEY_PASS_CODE").orEmpty())
        // The new code is asked for again (there is no current one) and typed twice.
        assertEquals(screen.getString(R.string.text_please_enter_a_new_pass_code), (screen.shown(R.id.tvDescription) as TextView).text.toString())
        type("2580")
        AppDriver.waitFor(1000) { false }
        type("2580")
        assertTrue(AppDriver.waitFor { prefs.get(String::class.java, "KEY_PASS_CODE") == "2580" })
    }

    /** Each switch is saved on the server and read back the next time the screen opens. */
    @Test fun notificationSwitchesSavedAndReadBack() {
        val screen = openRow(R.id.stNotification) as SettingNotificationActivity
        val tx = screen.view(R.id.swTransaction) as SwitchCompat
        assertTrue(tx.isChecked)
        tx.performClick()
        assertTrue(AppDriver.waitFor { AppDriver.server.state().profile(member).receiveTransactionNotification() == 2 })
        assertEquals(1, AppDriver.server.state().profile(member).receivePortalNotification())
        // Read back: the app started again shows the switch as the server holds it.
        val again = openRow(R.id.stNotification, signIn = false) as SettingNotificationActivity
        assertTrue(AppDriver.waitFor { !(again.view(R.id.swTransaction) as SwitchCompat).isChecked })
        assertTrue((again.view(R.id.swSystem) as SwitchCompat).isChecked)
    }
    /** Taps the positive button of the options dialog titled [title]. */
    private fun acceptOptions(activity: SettingAccountActivity, title: String) {
        assertTrue(dialogTexts(activity).toString(), AppDriver.waitFor { dialogTexts(activity).contains(title) })
        dialogView(activity, title, R.id.tvAccept)!!.performClick()
    }

    /** A new e-mail is asked for, the code sent to it is refused when wrong and, typed right, saves the change. */
    @Test fun changeEmailWithCode() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.fourthSetting)
        account.type(R.id.edtEmail, "hanako@example.com")
        account.view(R.id.btnNext).findViewById<View>(R.id.viewClick).performClick()
        acceptOptions(account, "hanako@example.com")
        account.view(R.id.edtCodeSms)
        val code = AppDriver.server.state().sentAccountCode(member, "email")!!
        account.type(R.id.edtCodeSms, if (code == "000000") "111111" else "000000")
        account.tap(R.id.btnSmsSubmit)
        assertTrue(AppDriver.waitFor { account.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilCodeSms).error?.isNotEmpty() == true || dialogTexts(account).any { it.contains("incorrect") } })
        assertEquals("taro.yamada@example.com", AppDriver.server.state().profile(member).email())

        account.type(R.id.edtCodeSms, code)
        AppDriver.waitFor(1200) { false }
        assertTrue(AppDriver.tap(account.view(R.id.btnSmsSubmit))) // a finger's tap on the code step's Next
        confirmDialog(account, account.getString(R.string.text_content_setting_mail_success))
        assertEquals("hanako@example.com", AppDriver.server.state().profile(member).email())
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.fourthSetting)?.isShown == true })
        assertEquals("hanako@example.com", account.rowValue(R.id.fourthSetting))
    }

    /** A new phone number is asked for, the SMS code sent to it is checked (a wrong one refused) and the number changes. */
    @Test fun changePhoneWithCode() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.sixthSetting)
        account.type(R.id.edtPhoneNumber, "08098765432")
        account.view(R.id.btnSubmit).findViewById<View>(R.id.viewClick).performClick()
        acceptOptions(account, account.getString(R.string.text_send_sms_to_phone_number))
        val field = account.shown(R.id.edtCodeSms) as EditText
        val code = AppDriver.server.state().sentAccountCode(member, "phone")!!
        // The keyboard's Done on the code field taps the code screen's submit button.
        field.setText(if (code == "000000") "111111" else "000000")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val wrong = "The code is incorrect or has expired."
        assertTrue(dialogTexts(account).toString(), AppDriver.waitFor { dialogTexts(account).contains(wrong) })
        dialogView(account, wrong, R.id.tvAccept)?.performClick()
        assertEquals("09012345678", AppDriver.server.state().profile(member).phoneNumber())

        field.setText(code)
        AppDriver.waitFor(1200) { false } // the submit button takes one tap a second
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        confirmDialog(account, account.getString(R.string.text_phone_number_setup_is_complete))
        assertEquals("08098765432", AppDriver.server.state().profile(member).phoneNumber())
    }

    private fun Activity.done(id: Int) = view(id).findViewById<View>(R.id.viewClick).performClick()

    /** Kana name (a long-vowel mark is katakana too) and gender, each saved on the server and shown on the menu on return. */
    @Test fun editKanaAndGender() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.secondSetting)
        account.type(R.id.edtLastNameKatana, "サトウ")
        account.type(R.id.edtFirstNameKatana, "ルーシー")
        assertTrue(AppDriver.tap(account.view(R.id.btnDone))) // typing readies Save for a finger's tap
        confirmDialog(account, account.getString(R.string.text_content_setting_full_name_kana_success))
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.secondSetting)?.isShown == true })
        assertEquals("サトウ ルーシー", account.rowValue(R.id.secondSetting))
        val p = AppDriver.server.state().profile(member)
        assertEquals("サトウ" to "ルーシー", p.lastNameKana() to p.firstNameKana())

        account.tap(R.id.fifthSetting)
        account.tap(R.id.tvFemale)
        account.done(R.id.tvDone)
        confirmDialog(account, account.getString(R.string.text_content_setting_gender_success))
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.fifthSetting)?.isShown == true })
        assertEquals(account.getString(R.string.text_female), account.rowValue(R.id.fifthSetting))
        assertEquals(2, AppDriver.server.state().profile(member).gender())
    }

    /** The birthday picked in the date picker sheet is saved and shown on return. */
    @Test fun editBirthdayWithPicker() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.thirdSetting)
        account.tap(R.id.edtInputBirthDay)
        val host = account.supportFragmentManager.findFragmentByTag(app.birthday.SettingBirthDayFragment.TAG)!!
        lateinit var sheet: app.ui.dialog.DatePickerBottomSheet
        assertTrue(AppDriver.waitFor { (host.childFragmentManager.findFragmentByTag(app.ui.dialog.DatePickerBottomSheet::class.java.name)
            as? app.ui.dialog.DatePickerBottomSheet)?.also { sheet = it }?.view != null })
        sheet.requireView().findViewById<android.widget.DatePicker>(R.id.datePickerBirthDay).updateDate(1995, 5, 15)
        sheet.requireView().findViewById<View>(R.id.tvAcceptBottomSheet).performClick()
        AppDriver.waitFor(300) { false }
        assertEquals("1995/06/15", (account.view(R.id.edtInputBirthDay) as TextView).text.toString())
        account.done(R.id.btnDone)
        confirmDialog(account, account.getString(R.string.text_content_setting_birthday_success))
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.thirdSetting)?.isShown == true })
        assertEquals("1995-06-15", account.rowValue(R.id.thirdSetting))
        assertEquals("1995-06-15", AppDriver.server.state().profile(member).dateBirth())
    }

    /** Turned with the date sheet open, the birthday screen comes back without the sheet, and a new one picks the date. */
    @Test fun birthdaySheetThroughRotation() {
        val first = openRow(R.id.stAccount) as SettingAccountActivity
        first.tap(R.id.thirdSetting)
        first.tap(R.id.edtInputBirthDay)
        fun sheet(a: SettingAccountActivity) = a.supportFragmentManager.findFragmentByTag(app.birthday.SettingBirthDayFragment.TAG)
            ?.childFragmentManager?.findFragmentByTag(app.ui.dialog.DatePickerBottomSheet::class.java.name) as? app.ui.dialog.DatePickerBottomSheet
        assertTrue(AppDriver.waitFor { sheet(first)?.view != null })
        val account = AppDriver.rotate(first) as SettingAccountActivity
        assertEquals(null, sheet(account))
        account.tap(R.id.edtInputBirthDay)
        assertTrue(AppDriver.waitFor { sheet(account)?.view != null })
        sheet(account)!!.requireView().findViewById<android.widget.DatePicker>(R.id.datePickerBirthDay).updateDate(1995, 5, 15)
        sheet(account)!!.requireView().findViewById<View>(R.id.tvAcceptBottomSheet).performClick()
        AppDriver.waitFor(300) { false }
        assertEquals("1995/06/15", (account.view(R.id.edtInputBirthDay) as TextView).text.toString())
    }

    /** The address from the postcode look-up (an unknown postcode refused) is saved and shown on return. */
    @Test fun editAddressWithPostcodeLookUp() {
        val account = openRow(R.id.stAccount) as SettingAccountActivity
        account.tap(R.id.seventhSetting)
        fun field(til: Int) = (account.view(til) as com.google.android.material.textfield.TextInputLayout).editText!!
        val post = field(R.id.tilPostalCode)
        post.requestFocus()
        post.setText("")
        "9999999".forEach { post.append(it.toString()) } // typed key by key
        val notFound = account.getString(R.string.msg_error_not_found_postal)
        assertTrue(dialogTexts(account).toString(), AppDriver.waitFor { dialogTexts(account).contains(notFound) })
        dialogView(account, notFound, R.id.tvAccept)?.performClick()
        post.requestFocus()
        post.setText("1500002")
        assertTrue(AppDriver.waitFor { field(R.id.tilCity).text.toString() == "渋谷区" })
        assertEquals("東京都", field(R.id.tilPrefectures).text.toString())
        field(R.id.tilStreet).setText("渋谷2-2")
        (account.supportFragmentManager.findFragmentByTag(settingaddress.SettingAddressFragment.TAG) as settingaddress.SettingAddressFragment)
            .viewBinding.submitButton.viewClick.performClick()
        confirmDialog(account, account.getString(R.string.text_content_setting_address))
        assertTrue(AppDriver.waitFor { account.findViewById<View>(R.id.seventhSetting)?.isShown == true })
        assertEquals("東京都 渋谷区 渋谷2-2", account.rowValue(R.id.seventhSetting))
        val p = AppDriver.server.state().profile(member)
        assertEquals(listOf("1500002", "東京都", "渋谷区", "渋谷2-2"), listOf(p.postCode(), p.province(), p.city(), p.street()))
    }
}
