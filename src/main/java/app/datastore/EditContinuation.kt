/*
 * Builds a MutablePreferences from current's map via MapsExt.toMutableMap with false, lets
 * transform edit it, then returns it.
 */
package app.datastore

import maps.MapsExt

suspend fun edit2(current: Preferences, transform: suspend (preferences: MutablePreferences) -> Unit): MutablePreferences =
    MutablePreferences(
        MapsExt.toMutableMap(current.asMap()),
        false
    ).also {
        transform(it)
    }
