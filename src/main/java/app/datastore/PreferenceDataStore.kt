/*
 * Wraps a backing store as a DataStore of Preferences, passing reads and updates through to it.
 */
package app.datastore

import store.BackingDataStore
import store.DataStore

internal class PreferenceDataStore(delegate: BackingDataStore):
    DataStore<Preferences> {

    private val delegate: DataStore<Preferences>

    init {
        this.delegate = delegate
    }


    override suspend fun updateData(transform: suspend (t:Preferences) -> Preferences): Preferences {
        // The transform's result is cast to MutablePreferences before its frozen flag is set, so
        // returning any other Preferences type throws ClassCastException.
        return delegate.updateData { t: Preferences ->
            transform(t).also { (it as MutablePreferences).frozen.set(true) }
        }
    }

    override val data: kotlinx.coroutines.flow.c_2<Preferences>
        get() = delegate.data
}
