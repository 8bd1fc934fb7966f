/*
 * Checks the string and number extensions on sample inputs. Grouping commas are added and removed,
 * text that is not a number passes through unchanged, values are rounded, and trailing zeros and
 * exponents are dropped.
 */
package com.ixnolio.alhaj

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtensionKtTest {
    @Test
    fun currencyTextRoundTrips() {
        assertEquals("1,234.5", "1234.5".formatCurrency())
        assertEquals("abc", "abc".formatCurrency())
        assertEquals(1234.5, "1,234.5".convertCurrencyToDouble(), 0.0)
        // The sign and commas are dropped and 1234.567 is rounded to two decimals, giving 1234.57.
        assertEquals("1234.57", currencyToNormal("$1,234.567"))
        assertNull(currencyToNormal(""))
        // 2.46 is rounded to one decimal, giving 2.5.
        assertEquals(2.5, 2.46.formatOneDigit()!!, 0.0)
    }

    @Test
    fun numbersLoseTrailingZerosAndExponents() {
        assertEquals("2.5", 2.50.removeTrailingZeros())
        assertEquals("2", 2.0.removeTrailingZeros())
        assertEquals("1500", "1.5E3".convertToNormal())
        assertEquals("12a", "12a".convertToNormal())
    }
}
