/*
 * Holds six lists of strings under named categories, each starting as an empty list.
 */
package com.ixnolio.alhaj.model

class Attachments {
    var details: List<String> = listOf()
    var wajibat: List<String> = listOf()
    var mustahbat: List<String> = listOf()
    var mahdhurat: List<String> = listOf()
    var ashuat: List<String> = listOf()
    var ahkam: List<String> = listOf()
}
