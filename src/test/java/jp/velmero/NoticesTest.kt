/*
 * Robolectric tests of the notices tab and the notice detail screen, driven through AppDriver
 * against its fake server state. The companion helpers search view trees depth first. shown finds
 * a visible text and rowOf climbs from it to the list row to click. dialogTexts and dialogView
 * search only the trees of dialog fragments. One test checks that opening a notice clears its
 * unread mark on the server. The other withdraws a notice after the list loaded, then follows the
 * detail's not-found dialog, its result code, and the tab's reload.
 */
package jp.velmero

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After fun tearDown() = AppDriver.reset()

    /** The notices tab lists notices and push history; opening the unread one shows it and marks it read. */
    @Test fun openingANoticeShowsItAndMarksItRead() {
        val token = AppDriver.signIn()
        val state = AppDriver.server.state()
        val member = state.memberOf(token)!!
        val main = openNoticesTab()
        // The tab may render before all entries arrive, so the test waits for this title as well
        // as the one openNoticesTab waited for.
        assertTrue(AppDriver.describe(main).toString(), AppDriver.waitFor { shown(main, "チャージが完了しました") != null })
        // Exactly one unread notice beforehand, so the drop to zero below can only come from
        // opening the guide.
        assertEquals(1, state.unreadNoticeCount(member))

        // The click goes to the whole list row rather than the title TextView inside it.
        rowOf(shown(main, "使い方ガイド")!!).performClick()
        val detail = AppDriver.next(main)
        assertTrue("detail expected, got $detail", detail is NotificationDetailActivity)
        // The read mark is checked in the server state and waited for, since the detail screen
        // sends it asynchronously.
        assertTrue(AppDriver.waitFor { state.unreadNoticeCount(member) == 0 })
        val screen = AppDriver.describe(detail!!)
        // describe yields one string per view; the header is matched by its id in the form #id
        // "text".
        assertTrue(screen.toString(), screen.any { it.contains("#tvHeaderNotification \"使い方ガイド\"") })
        assertTrue(screen.toString(), screen.any { it.contains("使い方をご案内します。") })
    }

    /** A notice the server withdrew after the list loaded: the detail says so and closes with result 3000. */
    @Test fun aWithdrawnNoticeShowsNotFound() {
        val token = AppDriver.signIn()
        val state = AppDriver.server.state()
        val member = state.memberOf(token)!!
        val main = openNoticesTab()
        // The notice's id is read from the server's "app" list by its title, so only that notice
        // is removed.
        val id = state.notices(member, "app").first { it.notice().title() == "使い方ガイド" }.notice().id()
        // Removed after openNoticesTab loaded the list, so the row is still on screen while the
        // server no longer has it.
        assertTrue(state.removeNotice(id))

        rowOf(shown(main, "使い方ガイド")!!).performClick()
        val detail = AppDriver.next(main) as NotificationDetailActivity
        val message = detail.getString(R.string.msg_not_found_app_notification)
        // The not-found text comes from the app's own string resource, so the check does not
        // depend on the wording.
        assertTrue(AppDriver.waitFor { dialogTexts(detail).contains(message) })
        dialogView(detail, message, R.id.tvAccept)!!.performClick()
        assertTrue(AppDriver.waitFor { detail.isFinishing })
        // 3000 is the result code the detail sets when it closes after the not-found dialog.
        assertEquals(3000, shadowOf(detail).resultCode)
        // The result reaches the notices tab, which reloads the list without the withdrawn notice.
        shadowOf(main).receiveResult(detail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Both halves are required: the withdrawn title is gone and another notice still shows.
        // That proves the list reloaded rather than merely emptied.
        assertTrue(AppDriver.describe(main).toString(), AppDriver.waitFor { shown(main, "使い方ガイド") == null && shown(main, "サービス開始のお知らせ") != null })
    }

    /**
     * Goes from splash to main, switches the bottom bar to the notices tab, and waits until the
     * guide title is visible.
     */
    private fun openNoticesTab(): MainActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_notification
        assertTrue(AppDriver.describe(main).toString(), AppDriver.waitFor { shown(main, "使い方ガイド") != null })
        return main
    }

    companion object {
        /** The visible TextView of [activity] showing exactly [text]. */
        fun shown(activity: Activity, text: String): TextView? = find(activity.window.decorView) {
            it is TextView && it.isShown && it.text.toString() == text
        } as TextView?

        /** The list row (a RecyclerView item) holding [view]. */
        fun rowOf(view: View): View {
            var v = view
            // The view must sit inside a RecyclerView. Otherwise the climb reaches the window
            // root, whose parent is not a View, and the cast throws.
            while (v.parent !is RecyclerView) v = v.parent as View
            return v
        }

        /**
         * Pre-order depth-first search that returns the first matching view, visiting children in
         * index order.
         */
        fun find(v: View, match: (View) -> Boolean): View? {
            if (match(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
            return null
        }

        /**
         * Uses the dialog's window decor when the fragment has a dialog, and falls back to the
         * fragment's own view otherwise. Fragments with neither are dropped.
         */
        private fun dialogRoots(activity: Activity): List<View> =
            (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView ?: it.view }

        /** The texts of the dialogs [activity] shows. */
        fun dialogTexts(activity: Activity): List<String> {
            val out = mutableListOf<String>()
            dialogRoots(activity).forEach { root ->
                find(root) { if (it is TextView && it.isShown) out += it.text.toString(); false }
            }
            return out
        }

        /** A view of id [id] in the dialog [activity] shows with [text] (other pop-ups may be up too). */
        fun dialogView(activity: Activity, text: String, id: Int): View? =
            dialogRoots(activity).filter { root -> find(root) { it is TextView && it.isShown && it.text.toString() == text } != null }
                .firstNotNullOfOrNull { find(it) { v -> v.id == id && v.isShown } }
    }
}
