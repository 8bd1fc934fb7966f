/*
 * Account is a BaseModel kept as Gson JSON in SharedPreferences under the key "account". load and
 * save read and write that entry, and logout clears it, unsubscribes every stored Topic using the
 * saved language, then resets the DB database. The SerializedName annotations map JSON keys onto
 * differently named fields.
 */
package com.ixnolio.alhaj.model

import android.content.SharedPreferences
import com.ixnolio.alhaj.source.db.DB
import com.ixnolio.alhaj.utils.AccountType
import com.ixnolio.alhaj.utils.AccountTypeAdapter
import com.ixnolio.alhaj.utils.Utils
import com.google.gson.Gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

class Account : BaseModel() {
    var id: Long = 0
    var name: String = ""

    @SerializedName("city")
    var address: String = ""

    @SerializedName("compaginName")
    var convey: String = ""

    @SerializedName("compaginId")
    var conveyId: Int = 0
    var phoneNumber: String = ""

    @JsonAdapter(AccountTypeAdapter::class)
    var type:AccountType=AccountType.HAJ
    var token: String = ""

    /**
     * Equality rests on id alone, so two accounts with the same id are equal even if their other
     * fields differ. hashCode also uses only id, which keeps the two consistent for sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Account

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {

        fun load(sharedPreferences: SharedPreferences, gson: Gson): Account? {
            // Returns null when no account was ever saved; if the stored text is malformed JSON,
            // Gson throws instead.
            val json = sharedPreferences.getString("account", null) ?: return null
            val account: Account = gson.fromJson(json, Account::class.java)
            Utils.crashlyticsLog("User id:" + account.id);
            return account;
        }

        fun logout(sharedPreferences: SharedPreferences) {
            sharedPreferences.edit().remove("account").apply();
            // Falls back to "ar" when no language was saved.
            val lang = sharedPreferences.getString("lang", "ar")
            val topics = SQLite.select().from(Topic::class.java).queryList();
            for (topic in topics){
                topic.unSubscribe(lang!!);
            }
            // Runs only after the unsubscribe loop, because that loop needs to query the Topic
            // rows before the reset removes them.
            FlowManager.getDatabase(DB::class.java).reset()
        }
    }

    fun save(sharedPreferences: SharedPreferences, gson: Gson) {
        val json = gson.toJson(this)
        sharedPreferences.edit().putString("account", json).apply();
    }
}
