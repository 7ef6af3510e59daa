/*
 * Holds one payment row: its source-list position, applied flag, and nullable amounts and dates
 * kept as strings.
 */
package app.charge.bratenex

import app.models.card.ConvenienceStore
import kotlin.Pair

data class BratenexPaymentListItem(
	val sourceListIndex: Int,
	val paymentId: Long?,
	val isApplied: Boolean,
	val dueDate: String?,
	val totalAmount: String?,
	val delinquencyCharge: String?,
	val chargeList: List<Pair<String, String>>?,
	val combiniType: ConvenienceStore?,
)
