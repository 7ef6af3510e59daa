/*
 * Holds a receiver and an argument and casts them to different types depending on which interface
 * method runs: a store lookup, a click-to-emitter binding, a database existence check, or a
 * remote-config task continuation. Each method assumes the pair was built for it, and a mismatched
 * pair fails with ClassCastException.
 */
package data

import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.format.ClickDisposableButton
import app.format.ClickThrottle
import app.format.ConnectivityClickGuard
import io.reactivex.ObservableOnSubscribe
import s5.s_2
import s5.u_2
import data.k_2
import z5.p_2

/**
 * Shared callback for several interfaces; each callback reads the two held
 * values as the types it needs.
 */
class CallbackBinding : a6.a_2.a_3, p_2.a_2, z7.a_2, ObservableOnSubscribe {
	val receiver: Any
	val argument: Any

	override fun d(): Any? {
		val owner = receiver as k_2
		return owner.c.o(argument as s_2)
	}

	override fun e(emitter: sc.d.a_2) {
		val view = receiver as View
		val listener = argument as ClickThrottle.NetworkUnavailableListener
		val cancellation = ClickDisposableButton(view, emitter)
		lc.c_2.set(emitter, lc.a_2(cancellation))
		view.setOnClickListener(ConnectivityClickGuard(view, listener, emitter))
	}

	override fun apply(t: Any?): Any? {
		val store = receiver as p_2
		val context = argument as s_2
		val contextId = p_2.x(t as SQLiteDatabase, context)
		// With no context id there is nothing to match, so false is returned without querying.
		if (contextId == null) {
			return java.lang.Boolean.valueOf(false)
		}
		// The query only asks whether any events row has this context_id, and LIMIT 1 stops at the
		// first match.
		return p_2.D(
			store.p().rawQuery(
				"SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
				arrayOf(contextId.toString()),
			), u_2(1)) as Boolean?
	}

	@Suppress("UNCHECKED_CAST")
	override fun then(task: z7.g_2?): Any? {
		val handler = receiver as com.google.firebase.remoteconfig.internal.b_2
		return handler.b(0L, task, argument as Map<String, String>)
	}

	constructor(receiver: Any, argument: Any) : super() {
		this.receiver = receiver
		this.argument = argument
	}
}
