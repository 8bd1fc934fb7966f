/*
 * Pairs a currency id with its name, and toString shows only the name.
 */
package com.ixnolio.alhaj.model

data class Currency(val id: Long, val name: String) {
    override fun toString(): String {
        return name
    }
}
