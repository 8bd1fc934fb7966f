/*
 * Gson adapter that reads a JSON number as a boolean and writes a boolean back as 1 or 0.
 */
package com.ixnolio.alhaj.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntToBooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean {
        when (reader.peek()) {
            // A JSON null must be consumed before returning, otherwise the reader stays on the
            // null token; it maps to false.
            JsonToken.NULL -> {
                reader.nextNull()
                return false
            }
            else -> {}
        }
        // Only exactly 1 is true: 0, 2 or -1 all give false.
        return reader.nextInt() == 1
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        // A null value is written as 0.
        writer.value(if (value == true) 1L else 0L)
    }
}
