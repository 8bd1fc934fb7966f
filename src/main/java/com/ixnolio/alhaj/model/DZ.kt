/*
 * A shared set of accessors that lets item classes such as Dua be handled the same way.
 */
package com.ixnolio.alhaj.model

interface DZ {
    fun id(): Int
    fun title(): String?
    fun text(): String?
    fun url(): String?
    fun fileName():String?
    fun parent():Int
    fun type():Int
}
