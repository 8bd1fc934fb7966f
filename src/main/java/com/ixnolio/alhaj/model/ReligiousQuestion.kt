/*
 * Immutable record of a question and its answers, with category id, language, date and active
 * value.
 */
package com.ixnolio.alhaj.model

data class ReligiousQuestion(
    val active: Int,
    val answers: String,
    val date: Int,
    val id: Int,
    val id_cat: Int,
    val lang: String,
    val questions: String
)
