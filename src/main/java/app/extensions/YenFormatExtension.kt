package app.extensions

/** Long.formatYen called as a function: the same text as the property. */
fun Long.formatYen(): String = this.formatYen
