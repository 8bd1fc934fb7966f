package com.ixnolio.alhaj.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import org.json.JSONArray
import org.json.JSONException

class DBUtils {
    /** Stores a list of strings in one TEXT column as a JSON array. */
    class StringListConverter : TypeConverter<String, List<String>>() {
        override fun getDBValue(model: List<String>?): String? = model?.let { JSONArray(it).toString() }

        override fun getModelValue(data: String?): List<String> = try {
            JSONArray(data ?: "[]").let { array -> List(array.length()) { array.getString(it) } }
        } catch (e: JSONException) {
            listOf()
        }
    }
}
