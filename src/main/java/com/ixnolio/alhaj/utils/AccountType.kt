/*
 * Lists three account kinds; each turns into a localized label from string resources only when a
 * Context is passed in.
 */
package com.ixnolio.alhaj.utils

import android.content.Context
import com.ixnolio.alhaj.R

enum class AccountType {
    HAJ,
    RELATIVE,
    CAMPAIGNERS;

    /**
     * Throws on every call, so string templates, logging or any implicit toString on a value fail
     * at run time.
     */
    override fun toString(): String {
        throw IllegalAccessException("ToString without Context in AccountType")
    }

    fun toString(context: Context): String {
        return when (this) {
            AccountType.HAJ ->  context.getString(R.string.loginDialog_haajAccount)
            AccountType.RELATIVE -> context.getString(R.string.loginDialog_haajRelatedAccount)
            AccountType.CAMPAIGNERS -> context.getString(R.string.loginDialog_campaignerAccount)
        }
    }

}
