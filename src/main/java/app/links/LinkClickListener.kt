package app.links

/**
 * Told which url a LinkSpan holds when the user taps it.
 */
fun interface LinkClickListener {
  fun onLinkClick(link: String)
}
