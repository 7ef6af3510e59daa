package jp.velmero

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.State

/** The pop-ups of the home (card) tab: updated terms, important notices, the review prompt. */
@RunWith(RobolectricTestRunner::class)
class HomePopupsTest {
    private val state: State get() = AppDriver.server.state()

    // The server lives as long as the JVM: the terms tests publish new versions, put back afterwards.
    private val terms = state.currentTerms("")

    @After fun tearDown() {
        state.setTerms("", terms.version(), terms.title(), terms.content())
        AppDriver.reset()
    }

    /** The seeded member, signed in; returns its member id. */
    private fun member(): Long = state.memberOf(AppDriver.signIn())!!

    /** The device's ANDROID_ID (AppDriver.start gives the device this one), sent with the terms. */
    private val device = "5f3c2a1b9d8e7f60"

    /** The launcher, as the user opens the app, up to the main screen. */
    private fun openHome(): MainActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java))
        assertTrue("main expected, got $main", main is MainActivity)
        return main as MainActivity
    }

    /** The dialog on screen showing a view of [id], waiting for it to come up. */
    private fun dialogWith(id: Int): Dialog? {
        var found: Dialog? = null
        AppDriver.waitFor {
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id)?.isShown == true }
            found != null
        }
        return found
    }

    private fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        AppDriver.waitFor(2000) { false }
    }

    /** Current terms accepted on this device and review prompts answered: nothing else pops up. */
    private fun quietHome(memberId: Long, acceptTerms: Boolean = true, answerReview: Boolean = true) {
        if (acceptTerms) state.accept("", state.currentTerms("").version(), device)
        if (answerReview) state.answerEvaluation(memberId, 1, 2, null)
    }

    @Test fun updatedTermsAreAcceptedFromTheHomeDialog() {
        quietHome(member(), acceptTerms = false)
        state.setTerms("", "2.0.0", "利用規約（改定）", "第3条（改定）\n本規約は予告なく改定されることがあります。")
        openHome()
        val dialog = dialogWith(R.id.btnAgree)
        assertNotNull("terms dialog expected", dialog)
        assertEquals("利用規約（改定）", dialog!!.text(R.id.tvTitle))
        assertTrue(dialog.text(R.id.tvTermAndServices).contains("第3条（改定）"))

        tap(dialog, R.id.btnAgree)
        assertTrue(AppDriver.waitFor { state.hasAccepted("", "2.0.0", device) })
        assertTrue(AppDriver.waitFor { !dialog.isShowing })
    }

    /** The terms change again while the dialog is open: the server refuses, the user is told, the dialog stays. */
    @Test fun acceptingOutdatedTermsIsRefused() {
        quietHome(member(), acceptTerms = false)
        state.setTerms("", "4.0.0", "利用規約（改定）", "第3条（改定）")
        openHome()
        val dialog = dialogWith(R.id.btnAgree)!!
        state.setTerms("", "4.1.0", "利用規約（再改定）", "第4条（新設）")

        tap(dialog, R.id.btnAgree)
        val alert = dialogWith(R.id.tvContent)
        assertNotNull("error alert expected", alert)
        assertTrue(alert!!.text(R.id.tvContent), alert.text(R.id.tvContent).contains("4.1.0"))
        assertFalse(state.hasAccepted("", "4.0.0", device))
        assertFalse(state.hasAccepted("", "4.1.0", device))
        assertTrue("the terms stay to be accepted", dialog.isShowing)
    }

    @Test fun importantNoticePopsUpAndIsReadWhenClosed() {
        val id = member()
        quietHome(id)
        val notice = state.addImportantNotice(id, "重要なお知らせ", "システムメンテナンスを実施します。")
        openHome()
        val dialog = dialogWith(R.id.ib_close)
        assertNotNull("notice dialog expected", dialog)
        assertEquals("重要なお知らせ", dialog!!.text(R.id.tv_title))
        assertEquals("システムメンテナンスを実施します。", dialog.text(R.id.tv_notification_content))

        tap(dialog, R.id.ib_close)
        assertTrue("server records the notice read", AppDriver.waitFor { state.hasReadNotice(id, notice) })
        assertFalse(dialog.isShowing)
        assertTrue(state.unreadImportantNotices(id).isEmpty())
    }

    @Test fun reviewPromptAnsweredWithFeedback() {
        val id = member()
        quietHome(id, answerReview = false)
        openHome()
        // The prompt after the first charge: "no" leads to the offer of feedback, "yes" to the form.
        val prompt = dialogWith(R.id.tvAccept)!!
        assertEquals("チャージありがとうございます。アプリはいかがですか？", prompt.text(R.id.tvContent))
        tap(prompt, R.id.tvCancel)
        tap(dialogWith(R.id.tvAccept)!!, R.id.tvAccept)

        val form = dialogWith(R.id.edt_feedback)!!
        form.findViewById<EditText>(R.id.edt_feedback).setText("  チャージ方法をもっと増やしてください  ")
        tap(form, R.id.btn_goto_confirm)
        assertEquals("チャージ方法をもっと増やしてください", form.text(R.id.tv_feedback_confirm))
        tap(form, R.id.btn_send)

        assertTrue(AppDriver.waitFor { state.evaluations(id).isNotEmpty() })
        assertEquals(listOf(State.Evaluation(1, 3, "チャージ方法をもっと増やしてください")), state.evaluations(id))
        assertNotNull("thank-you dialog expected", dialogWith(R.id.tvAccept))
    }

    @Test fun reviewPromptAnsweredWithStoreReview() {
        val id = member()
        quietHome(id, answerReview = false)
        val main = openHome()
        tap(dialogWith(R.id.tvAccept)!!, R.id.tvAccept)
        val rate = dialogWith(R.id.tvAccept)!!
        assertEquals(main.getString(R.string.please_support_torvatix_title), rate.text(R.id.tvTitle))
        // The device has a store app for market: links.
        val storeLink = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${main.packageName}"))
        shadowOf(main.packageManager).addResolveInfoForIntent(storeLink, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        tap(rate, R.id.tvAccept)

        assertTrue(AppDriver.waitFor { state.evaluations(id).isNotEmpty() })
        assertEquals(listOf(State.Evaluation(1, 1, null)), state.evaluations(id))
        val store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=${main.packageName}", store?.dataString)
    }
}
