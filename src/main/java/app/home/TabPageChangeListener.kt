package app.home

import android.content.Intent
import android.util.Log
import androidx.viewpager.widget.ViewPager
import h2.a_2
import jp.velmero.feature.main.MainActivity

/**
 * Only page selection does work. The state and scroll callbacks are left empty.
 */
class TabPageChangeListener(private val activity: MainActivity) : ViewPager.i_2 {

    override fun b(state: Int) {

    }

    override fun a(positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun c(position: Int) {
        // The tab is recorded on the view model before the broadcast is queued.
        activity.viewModel.selectedTab = position
        // Broadcast the selected tab to the locally registered receivers
        val intent = Intent("selected_tab")
        intent.putExtra("extra-position-selected", position)
        val broadcastManager = a_2.a(activity)
        // Matching and queueing run under one lock, so concurrent sends cannot interleave their
        // receiver flags.
        synchronized(broadcastManager.b) {
            val action = intent.action
            val type = intent.resolveTypeIfNeeded(broadcastManager.a.contentResolver)
            val data = intent.data
            val scheme = intent.scheme
            val categories = intent.categories
            val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type $type scheme $scheme of intent $intent")
            }
            // If no receivers are registered for "selected_tab", nothing is queued.
            val entries = broadcastManager.c[intent.action]
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: $entries")
                }
                var receivers: ArrayList<a_2.c_2>? = null
                for (index in 0 until entries.size) {
                    val receiver = entries[index] as a_2.c_2
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a)
                    }
                    // A receiver already collected in this pass is skipped, so each is added at
                    // most once.
                    if (receiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added")
                        }
                    } else {
                        val match = receiver.a.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                        // A negative result means no match. Its value gives the reason, which is
                        // logged when debug logging is on.
                        if (match >= 0) {
                            if (debug) {
                                Log.v(
                                    "LocalBroadcastManager",
                                    "  Filter matched!  match=0x" + Integer.toHexString(match)
                                )
                            }
                            if (receivers == null) {
                                receivers = ArrayList()
                            }
                            receivers.add(receiver)
                            receiver.c = true
                        } else if (debug) {
                            val reason = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: $reason")
                        }
                    }
                }
                if (receivers != null) {
                    // Flags are reset before the lock is released, so the next broadcast can match
                    // these receivers again.
                    for (index in 0 until receivers.size) {
                        receivers[index].c = false
                    }
                    broadcastManager.d.add(a_2.b_2(intent, receivers))
                    // One pending message serves every queued broadcast. Delivery happens later on
                    // the handler, not inside this call.
                    if (!broadcastManager.e.hasMessages(1)) {
                        broadcastManager.e.sendEmptyMessage(1)
                    }
                }
            }
        }
    }

}
