/*
 * Enumerates recitation choices, each with an id, an Arabic name used as display text and a url
 * string, and finds one by id.
 */
package com.ixnolio.alhaj.model

enum class RecitationType(var id: Int,var nameAr: String,var url: String)  {
    misharyAlafasy(1,"مشاري العفاسي","misharyAlafasy"),
    karim(2,"كريم منصوري","karim"),
    haiderghalbi(3,"حيدر الغالبي","haiderghalbi"),
    arefalkadhimi(4,"امير الكاظمي","arefalkadhimi"),
    altamar(5,"ميثم التمار","altamar"),
    alminshawi(6,"المنشاوي","alminshawi"),
    alhusary(7,"الحصري","alhusary"),
    ajami(8,"احمد العجمي","ajami"),
    ahmadneana(9,"احمد نعينع","ahmadneana"),
    addel(10,"عادل الكربلائي","addel"),
    abdlbasit(11,"عبد الباسط","abdlbasit"),
    aameralkadhimi(12,"عامر الكاظمي","aameralkadhimi");

    /**
     * Makes string conversion yield the Arabic name instead of the constant name.
     */
    override fun toString(): String {
        return nameAr
    }

    companion object{
        /**
         * Maps each id from 1 to 12 through an explicit when, not by reading the id field, so
         * getById(3) returns haiderghalbi. Any other id, including 0, throws
         * UnsupportedOperationException.
         */
        fun getById(id: Int): RecitationType {
            return when(id){
                1-> misharyAlafasy
                2-> karim
                3-> haiderghalbi
                4-> arefalkadhimi
                5-> altamar
                6-> alminshawi
                7-> alhusary
                8-> ajami
                9-> ahmadneana
                10-> addel
                11-> abdlbasit
                12-> aameralkadhimi
                else -> {throw UnsupportedOperationException("No value for id $id")}
            }
        }
    }

}
