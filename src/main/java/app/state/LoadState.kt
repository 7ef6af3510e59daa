package app.state

/**
 * How the account settings screen was opened: from the settings tab (DEFAULT) or from the
 * Bratenex charge flow (FROM_BRATENEX). Passed as the "viewMode" argument.
 */
enum class LoadState {
    DEFAULT,
    FROM_BRATENEX
}
