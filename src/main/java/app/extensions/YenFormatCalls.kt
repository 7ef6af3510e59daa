package app.extensions

/** The amount in yen as the Long.formatYen property writes it, for callers that call it as a function. */
fun formatYen(amount: Long): String = amount.formatYen
