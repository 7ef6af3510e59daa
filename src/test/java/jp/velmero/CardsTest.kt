/*
 * Drives the real-card application under Robolectric against the server replacement's in-process
 * state: each test seeds the signed-in member's issuance record under the state's lock, opens the
 * app from its splash screen and follows the home tab's fourth to-do into the to-do list, the
 * delivery-status screen or the activation screen. Results are checked on the server record (its
 * checks map, status fields, cards and pending issuance) as well as on views, so one test covers
 * both the screens and the requests they send. The dialog helper is internal, and CardTodosTest
 * builds a CardsTest just to call tapDialog.
 */
package jp.velmero

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.card.issuance.SelectCardTypeFragment
import app.card.issuance.SelectDesignCardFragment
import jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import android.widget.EditText
import android.widget.TextView
import app.card_activation.ActiveCardSuccessFragment
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.card.card_activation.ActiveRealCardActivity
import jp.velmero.feature.main.card.status_register_card.StatusRegisterCardActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State

/** Applying for a new card from the home tab's design button. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    /**
     * Tests here add members and issuances to the shared server state without clearing it first,
     * so the cleanup after every test is left to AppDriver.reset.
     */
    @After fun tearDown() = AppDriver.reset()

    /**
     * Takes whatever activity the splash launches next and casts it, so the cast throws unless the
     * splash goes on to MainActivity; every caller here signs in first.
     */
    internal fun openMain(): MainActivity = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity

    internal fun fragmentView(a: FragmentActivity, id: Int): View? = a.findViewById<View>(id)?.takeIf { it.isShown }

    /** Taps the shown dialog control whose text is [text]; false when no dialog shows one. */
    internal fun tapDialog(a: FragmentActivity, text: String): Boolean {
        // Depth-first search for the first shown TextView whose text equals text exactly; buttons
        // match too, since Button is a TextView.
        fun find(v: View): View? {
            if (v is android.widget.TextView && v.isShown && v.text.toString() == text) return v
            // Children are tried in order and the first hit returns at once, so an earlier sibling
            // wins over a later one with the same text.
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Looks in each fragment's showing dialog before descending into that fragment's child
        // manager, so dialogs opened by nested fragments are found as well; dialogs that are not
        // showing are skipped.
        fun walk(fm: androidx.fragment.app.FragmentManager): View? {
            for (f in fm.fragments) {
                (f as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView?.let(::find)?.let { return it }
                walk(f.childFragmentManager)?.let { return it }
            }
            return null
        }
        // Returns false instead of failing, so callers can try one label and then another, as the
        // tests do with the confirmation string and then "OK".
        val v = walk(a.supportFragmentManager) ?: return false
        return AppDriver.tap(v)
    }

    /** A member whose real-card-plus application has its to-dos open (as request-issuance leaves it). */
    private fun application(member: Long): State.Issuance {
        // The issuance is created and synced inside one lock on the state; registerNumber is set
        // to the code that the registration test types as the right one.
        val state = AppDriver.server.state()
        return synchronized(state) {
            state.newIssuance(member, State.CARD_REAL_PLUS, "00203100").also { it.registerNumber = "482913"; state.syncIssuance(it) }
        }
    }

    /** Home to-do → the application's to-do list. */
    private fun openTodos(main: MainActivity): TelsaVoTodoListActivity {
        assertTrue("to-do", AppDriver.waitFor { main.findViewById<View>(R.id.todoItemFour)?.isShown == true })
        main.findViewById<View>(R.id.todoItemFour).performClick()
        val todo = AppDriver.next(main) as TelsaVoTodoListActivity
        // Waiting for the registration-number row means the list has loaded, not only started.
        assertTrue(AppDriver.waitFor { todo.findViewById<View>(R.id.stRegisterNumber)?.isShown == true })
        return todo
    }

    /**
     * Waits until the field is shown and then sets its text directly, with no key events, so only
     * listeners on text changes see the input.
     */
    private fun type(a: FragmentActivity, id: Int, text: String) {
        assertTrue(AppDriver.waitFor { a.findViewById<View>(id)?.isShown == true })
        a.findViewById<android.widget.EditText>(id).setText(text)
    }

    /** The to-do list opens each step; the registration number is checked by the server (a wrong one refused). */
    @Test fun todoRegistrationNumber() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val issuance = application(member)
        val todo = openTodos(openMain())
        todo.findViewById<View>(R.id.stRegisterNumber).performClick()
        // A wrong code first: the server refuses it and records 2 under activated_code, which the
        // next assertion checks before the right code is tried.
        type(todo, R.id.edtCodeSms, "000000")
        todo.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue("refused", AppDriver.waitFor { AppDriver.dialogTexts(todo).any { it.contains("incorrect") } })
        assertEquals(2, issuance.checks["activated_code"])
        // The result is ignored; whichever label the refusal dialog uses, one of the two taps
        // closes it.
        tapDialog(todo, todo.getString(R.string.button_confirmation)) || tapDialog(todo, "OK")
        type(todo, R.id.edtCodeSms, "482913")
        // A wait whose condition is never true, used only to let 1.5 seconds pass before the
        // second submit.
        AppDriver.waitFor(1500) { false }
        todo.findViewById<View>(R.id.btnSubmit).performClick()
        // 1 under activated_code is the server's mark that the right registration number was
        // checked.
        assertTrue("checked", AppDriver.waitFor { issuance.checks["activated_code"] == 1 })
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stRegisterNumber)?.isShown == true })
    }

    /** An application sent to the card maker (its card made), at a delivery status (2 requesting .. 4 delivered). */
    private fun published(member: Long, status: Int): State.Issuance {
        val state = AppDriver.server.state()
        return synchronized(state) {
            application(member).also {
                // Marks every check the new issuance has as done, so no to-do remains open.
                it.checks.replaceAll { _, _ -> 1 }
                // The card data the activation tests read back: the activation screen shows uno,
                // 735 is the CVV that activates it, and the last four digits of number are what
                // the home card shows afterwards.
                it.uno = "900000000001"; it.number = "4111222233334444"; it.cvv = "735"; it.expiryMonth = "08"; it.expiryYear = "2031"
                // status and unoStatus mark the application as sent; unoStatus carries the
                // delivery status, 2 for deliveryStatus and 4 for the activation tests.
                it.status = "1"; it.unoStatus = status.toString()
                state.syncIssuance(it)
            }
        }
    }

    /** The home to-do of a card being made opens its status; once delivered, the status says so. */
    @Test fun deliveryStatus() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        published(member, 2)
        val main = openMain()
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.todoItemFour)?.isShown == true })
        main.findViewById<View>(R.id.todoItemFour).performClick()
        val status = AppDriver.next(main) as StatusRegisterCardActivity
        // At delivery status 2 the status screen shows the card-being-made description.
        assertEquals(status.getString(R.string.text_publish_card_description), status.findViewById<TextView>(R.id.tvDescription).text.toString())
        // Moving the delivery to 4 on the server makes Next close the status screen, which the
        // finishing check confirms.
        AppDriver.server.state().setDeliveryStatus(member, 4)
        status.findViewById<BottomButton>(R.id.btnNext).viewClick.performClick()
        assertTrue(AppDriver.waitFor { status.isFinishing })
    }

    private fun openActivation(member: Long): Pair<MainActivity, ActiveRealCardActivity> {
        published(member, 4)
        val main = openMain()
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.todoItemFour)?.isShown == true })
        main.findViewById<View>(R.id.todoItemFour).performClick()
        val activation = AppDriver.next(main) as ActiveRealCardActivity
        // Waits until the screen shows the uno set by published, so the form has loaded from the
        // server before anything is typed.
        assertTrue(AppDriver.waitFor { activation.findViewById<TextView>(R.id.edtUno)?.text.toString() == "900000000001" })
        return main to activation
    }

    private fun submit(a: ActiveRealCardActivity, code: String, cvv: String) {
        a.findViewById<EditText>(R.id.edtRegisterNumber).setText(code)
        a.findViewById<EditText>(R.id.edtSecurityCode).setText(cvv)
        // Lets 1.2 seconds pass between typing and tapping Next.
        AppDriver.waitFor(1200) { false }
        a.findViewById<BottomButton>(R.id.btnNext).viewClick.performClick()
    }

    /** The delivered card is activated with the registration number and its CVV, and becomes the member's card. */
    @Test fun activateDeliveredCard() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val (_, activation) = openActivation(member)
        submit(activation, "482913", "735")
        var dialog: android.app.Dialog? = null
        // Keeps taking the latest dialog until one is showing and holds a submit button, which
        // marks it as the confirmation rather than some other dialog.
        assertTrue("confirm dialog", AppDriver.waitFor { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true && dialog?.findViewById<View>(R.id.btnSubmit) != null })
        dialog!!.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        assertTrue("success", AppDriver.waitFor { activation.supportFragmentManager.fragments.any { it is ActiveCardSuccessFragment } })
        // On success the issued card becomes the member's default card and no issuance is pending
        // any more.
        val card = AppDriver.server.state().defaultCard(member)
        assertEquals("900000000001", card.uno())
        assertEquals(null, AppDriver.server.state().pendingIssuance(member))
        // Done: the main screen opens again on the new card.
        (activation.supportFragmentManager.fragments.first { it is ActiveCardSuccessFragment }.view!!.findViewById<BottomButton>(R.id.btnDoneSuccess)).viewClick.performClick()
        val main = AppDriver.next(activation) as MainActivity
        // Reads the last four digits from the top card on the home screen; with the number set in
        // published they must be "4444".
        fun last4() = main.findViewById<View>(R.id.cardUnoTop)?.findViewById<TextView>(R.id.tvCardNumber4)?.text.toString()
        // The assertion message is the text read just before, so a failure shows what the card
        // view held.
        assertTrue(last4(), AppDriver.waitFor { last4() == "4444" })
    }

    /**
     * A wrong CVV is refused on the device; after five wrong tries the lock (three minutes) refuses
     * further tries before they reach the server, and the card stays inactive.
     */
    @Test fun activationLockAfterFiveWrongTries() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val (_, activation) = openActivation(member)
        // Five submits with the wrong CVV "111"; the first four must show the usual refusal
        // message, and the fifth dialog is only required to exist.
        repeat(5) {
            submit(activation, "482913", "111")
            assertTrue("refused $it", AppDriver.waitFor { AppDriver.dialogTexts(activation).isNotEmpty() })
            if (it < 4) assertTrue(AppDriver.dialogTexts(activation).joinToString(), AppDriver.dialogTexts(activation).contains(activation.getString(R.string.text_active_real_card_message_dialog)))
            // Either label closes the refusal dialog; the wait after it is capped at 300 ms and
            // its result ignored.
            tapDialog(activation, activation.getString(R.string.button_confirmation)) || tapDialog(activation, "OK")
            AppDriver.waitFor(300) { AppDriver.dialogTexts(activation).isEmpty() }
        }
        // The right CVV after five failures is still refused, with the input-limit message, so the
        // lock applies before the server is asked.
        submit(activation, "482913", "735")
        assertTrue("locked", AppDriver.waitFor { AppDriver.dialogTexts(activation).contains(activation.getString(R.string.text_limit_input_uno_and_cvv)) })
        // The member still has 2 cards and the issuance stays pending, so no activation took
        // place.
        assertEquals(2, AppDriver.server.state().cards(member).size)
        assertNotNull(AppDriver.server.state().pendingIssuance(member))
    }

    /** The e-mail step sends a code to the address typed, and the code confirms it; opening the notes marks them read. */
    @Test fun todoEmailAndNotes() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val issuance = application(member)
        val todo = openTodos(openMain())
        todo.findViewById<View>(R.id.stMail).performClick()
        type(todo, R.id.emailInput, "hanako@example.com")
        AppDriver.waitFor(1200) { false }
        // tap returns whether the tap went through, which is asserted here.
        assertTrue(AppDriver.tap(todo.findViewById<BottomButton>(R.id.btnNext))) // typing readies Next, no keyboard Done
        // The server stores the code it sends on the issuance; the test waits for it and for the
        // code field, then types that stored code.
        assertTrue("code sent", AppDriver.waitFor { issuance.emailCode != null && todo.findViewById<View>(R.id.edtCodeSms)?.isShown == true })
        type(todo, R.id.edtCodeSms, issuance.emailCode!!)
        AppDriver.waitFor(1200) { false }
        todo.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue("mail checked", AppDriver.waitFor { issuance.checks["mail"] == 1 })
        assertEquals("hanako@example.com", issuance.email)
        // tapDialog sits inside waitFor, so it is retried until the success dialog appears and its
        // confirmation is tapped.
        assertTrue("success dialog", AppDriver.waitFor { tapDialog(todo, todo.getString(R.string.button_confirmation)) })
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stNote)?.isShown == true })
        // Opening the notes row alone sets the notes check to 1; nothing else is tapped.
        todo.findViewById<View>(R.id.stNote).performClick()
        assertTrue("notes read", AppDriver.waitFor { issuance.checks["notes"] == 1 })
    }

    /** The address step looks the postcode up (an unknown one is refused) and sends the delivery address. */
    @Test fun todoAddressWithPostcodeLookup() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val issuance = application(member)
        val todo = openTodos(openMain())
        todo.findViewById<View>(R.id.stAddress).performClick()
        // Typing the postcode is enough to start the lookup; an unknown code brings up a dialog,
        // dismissed with OK.
        type(todo, R.id.edtPostalCode, "9999999")
        assertTrue("not found", AppDriver.waitFor { AppDriver.dialogTexts(todo).isNotEmpty() })
        assertTrue(tapDialog(todo, todo.getString(R.string.text_ok)))
        // A known postcode fills prefecture and city from the lookup, which the next two checks
        // read.
        type(todo, R.id.edtPostalCode, "1500002")
        assertTrue("looked up", AppDriver.waitFor { todo.findViewById<TextView>(R.id.edtCity).text.toString() == "渋谷区" })
        assertEquals("東京都", todo.findViewById<TextView>(R.id.edtPrefecture).text.toString())
        type(todo, R.id.edtStreet, "渋谷2-21-1")
        AppDriver.waitFor(1200) { false }
        todo.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        // The confirmation dialog repeats the street typed, which tells it apart from other
        // dialogs.
        assertTrue("confirm", AppDriver.waitFor { AppDriver.dialogTexts(todo).any { it.contains("渋谷2-21-1") } })
        assertTrue(AppDriver.dialogTexts(todo).joinToString("|"), tapDialog(todo, todo.getString(R.string.text_ok)))
        assertTrue("address sent", AppDriver.waitFor { issuance.checks["address"] == 1 })
        // The server stored the postcode and street exactly as typed.
        assertEquals("1500002" to "渋谷2-21-1", issuance.postCode to issuance.street)
    }

    /** With every to-do done, the application is confirmed and sent; the card is then being made (its home to-do). */
    @Test fun todoSendApplication() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val state = AppDriver.server.state()
        val issuance = application(member)
        // Fills every check and the address and birth date straight on the server, so the list
        // opens with nothing left to do.
        synchronized(state) {
            issuance.checks.replaceAll { _, _ -> 1 }
            issuance.postCode = "1500002"; issuance.province = "東京都"; issuance.city = "渋谷区"; issuance.street = "渋谷2-21-1"; issuance.dateBirth = "1988-11-03"
            state.syncIssuance(issuance)
        }
        val todo = openTodos(openMain())
        todo.findViewById<BottomButton>(R.id.btnNext).viewClick.performClick()
        assertTrue("confirm", AppDriver.waitFor { AppDriver.dialogTexts(todo).any { it.contains("渋谷2-21-1") } })
        // firstNotNullOf throws unless an InformationConfirmDialog with a dialog exists, so this
        // doubles as an assertion.
        val dialog = todo.supportFragmentManager.fragments.firstNotNullOf { (it as? app.dialog.InformationConfirmDialog)?.dialog }
        // The dialog shows the member's name, its kana reading, gender, the stored birth date
        // unchanged and the postcode with a hyphen after its third digit.
        assertEquals(listOf("山田 太郎", "ヤマダ タロウ", todo.getString(R.string.text_male), "1988-11-03", "150-0002"), listOf(R.id.tvName, R.id.tvNameKana, R.id.tvGender, R.id.tvBirthday, R.id.tvPostCode).map { dialog.findViewById<TextView>(it).text.toString() })
        assertTrue(AppDriver.dialogTexts(todo).joinToString("|"), tapDialog(todo, todo.getString(R.string.text_ok)) || tapDialog(todo, todo.getString(R.string.button_confirmation)))
        // Sending sets the issuance's unoStatus to "2", the same value that makes the upload in
        // CardTodosTest refused.
        assertTrue("sent", AppDriver.waitFor { issuance.unoStatus == "2" })
        assertTrue("tutorial", AppDriver.waitFor { todo.supportFragmentManager.fragments.any { it is app.identify.PublishCardFragment } })
        // The application is still pending after it is sent, now with unoStatus "2".
        assertEquals("2", state.pendingIssuance(member)!!.unoStatus())
    }
}
