/*
 * Enumerates notification categories, each with a numeric id and an Arabic title, and groups them
 * into fixed subsets.
 */
package com.ixnolio.alhaj.model

enum class NotificationType(val id: Int, val title: String){
    TRAVEL(1,"اشعارات السفر"),
    FOOD(2,"اشعارات الطعام"),
    TIPS(3,"اشعارات النصائح"),
    CONVEY(5,"اشعارات الحملة"),
    CAMPAIGNERS(6,"اشعارات المتعهدين"),
    RITUALS(7,"اشعارات عبادية"),
    GENERAL(8,"اشعارات عامة"),
    /**
     * NONE has id 0 and an empty title and appears in no subset.
     */
    NONE(0,"");

    companion object {
        /**
         * all() omits TRAVEL, which appears only in account2Types().
         */
        fun all() = listOf(GENERAL, FOOD, TIPS, CONVEY, CAMPAIGNERS, RITUALS)
        fun account1Types() = listOf(GENERAL, FOOD, TIPS, CONVEY, RITUALS)
        fun account2Types() = listOf(GENERAL, TRAVEL)
        fun withoutLogin() = listOf(GENERAL, RITUALS)
    }
}
