package jp.velmero.core.data.source.remote.api.middleware

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an integer the server may send as a number or as a string ("12", "12.0"); JSON null, an
 * empty string or text that is no number read as null.
 */
class IntegerAdapter : TypeAdapter<Int?>() {
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Int? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString also accepts a JSON number and gives its text.
        val text = reader.nextString().trim()
        return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt()
    }
}
