package com.ixnolio.alhaj.model

import com.ixnolio.alhaj.utils.AccountType
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountTableTest {
    @Test
    fun typeIsStoredThroughItsConverterAndReadBack() {
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        Account().apply { id = 7; name = "Ali"; type = AccountType.CAMPAIGNERS }.save()
        Account().apply { id = 8; name = "Omar"; type = AccountType.HAJ }.save()

        val read = SQLite.select().from(Account::class.java)
            .where(Account_Table.type.eq(AccountType.CAMPAIGNERS)).querySingle()!!
        assertEquals("Ali", read.name)
        assertTrue(read.type == AccountType.CAMPAIGNERS)
        assertEquals(2, SQLite.select().from(Account::class.java).queryList().size)
    }
}
