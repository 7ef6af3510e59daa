package jp.velmero.core.data.source.remote.api.middleware

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Like BooleanAdapter, but JSON null reads as false, so the result is never null.
 */
class BooleanNonNullAdapter : TypeAdapter<Boolean>() {
    private val booleanAdapter = BooleanAdapter()

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value ?: false)
    }

    override fun read(reader: JsonReader): Boolean = booleanAdapter.read(reader) ?: false
}
