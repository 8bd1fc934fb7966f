/*
 * A Gson-mapped rate between two currency ids, read from base_currency_id, quote_currency_id and
 * ex_rate.
 */
package com.ixnolio.alhaj.model

import com.google.gson.annotations.SerializedName

data class ExchangeSettingItem(
        @SerializedName("base_currency_id")
        val fromCurrency: Long,
        @SerializedName("quote_currency_id")
        val toCurrency: Long,
        @SerializedName("ex_rate")
        val rate: Float)
