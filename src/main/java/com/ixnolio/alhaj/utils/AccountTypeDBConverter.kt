/*
 * Stores AccountType in the database as its ordinal and reads it back by index.
 */
package com.ixnolio.alhaj.utils

import com.raizlabs.android.dbflow.converter.TypeConverter

class AccountTypeDBConverter : TypeConverter<Int, AccountType>() {

    /**
     * A null model is written as RELATIVE's ordinal, 1.
     */
    override fun getDBValue(model: AccountType?): Int? = model?.ordinal ?: AccountType.RELATIVE.ordinal

    override fun getModelValue(data: Int): AccountType = AccountType.values()[data]

}
