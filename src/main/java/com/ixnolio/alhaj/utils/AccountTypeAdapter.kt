package com.ixnolio.alhaj.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes an account type as its login code: 1 HAJ, 2 RELATIVE, 3 CAMPAIGNERS. The
 * server's account and the one saved in the preferences use the same form.
 */
class AccountTypeAdapter : TypeAdapter<AccountType>() {
    override fun read(reader: JsonReader): AccountType = AccountType.values()[reader.nextInt() - 1]

    override fun write(writer: JsonWriter, value: AccountType) {
        writer.value(value.ordinal + 1L)
    }
}
