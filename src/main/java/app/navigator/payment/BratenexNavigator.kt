package app.navigator.payment

/**
 * Bratenex navigator the home screen resolves from Koin; the screens it opens go through
 * app.navigator.ActivityNavigator.
 */
interface BratenexNavigator
