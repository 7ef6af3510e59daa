package jp.velmero

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.main.history.detail.HistoryDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The history tab lists a month's transactions, the month filter picks another, a row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After fun tearDown() = AppDriver.reset()

    private fun openHistory(): Pair<MainActivity, HistoryFragment> {
        AppDriver.signIn()
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_history
        return main to main.supportFragmentManager.fragments.first { it is HistoryFragment } as HistoryFragment
    }

    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { i ->
        val out = mutableListOf<String>()
        fun walk(v: View) {
            (v as? TextView)?.text?.toString()?.let(out::add)
            if (v is android.view.ViewGroup) for (c in 0 until v.childCount) walk(v.getChildAt(c))
        }
        walk(list.getChildAt(i)); out
    }

    @Test fun monthListedAndDetailOpened() {
        val (main, history) = openHistory()
        val rows = history.viewBinding.historyRecyclerView
        assertTrue(AppDriver.waitFor { rowTexts(rows).any { it.contains("コンビニエンスストア") } })
        rows.getChildAt(0).performClick()
        val detail = AppDriver.next(main)
        assertTrue("detail expected, got $detail", detail is HistoryDetailActivity)
        // The server's yyyy-MM-dd date, shown as the detail writes it.
        val date = detail!!.findViewById<TextView>(R.id.tvDateTime).text.toString()
        assertTrue(date, date.matches(Regex("\\d{4}年\\d{1,2}月\\d{1,2}日")))
    }

    /** The earliest month the filter offers, before the member's first transaction: nothing listed, totals zero. */
    @Test fun monthWithoutTransactionsShowsEmptyView() {
        val (main, history) = openHistory()
        val rows = history.viewBinding.historyRecyclerView
        assertTrue(AppDriver.waitFor { rows.childCount > 0 })
        // The filter picture a user sees in the toolbar takes the tap: the month filter slides down below the toolbar.
        assertTrue(AppDriver.tap(main.findViewById<View>(R.id.toolbarHistory).findViewById(R.id.mImgRight)))
        val filter = history.viewBinding.cvFilterHistory.filterCard
        assertTrue("month filter", AppDriver.waitFor { history.isFilterOpen && filter.y == history.filterClosedOffset.toFloat() })
        history.viewBinding.cvFilterHistory.imgPreviousYear.performClick()
        // Last year's months open from two before this one (all of them in January and February).
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val first = if (month > 2) month - 3 else 0
        val months = history.viewBinding.cvFilterHistory.mHistoryFilterRecyclerView
        months.scrollToPosition(first)
        assertTrue(AppDriver.waitFor { months.findViewHolderForAdapterPosition(first) != null })
        months.findViewHolderForAdapterPosition(first)!!.itemView.performClick()
        assertTrue(AppDriver.waitFor { rows.adapter!!.itemCount == 0 })
        assertTrue("empty view", AppDriver.waitFor { history.viewBinding.layoutEmpty.visibility == View.VISIBLE })
        assertEquals("¥0", history.viewBinding.cvFilterHistory.tvTotalUsageThisMonth.text.toString())
    }
}
