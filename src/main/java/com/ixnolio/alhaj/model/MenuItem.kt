/*
 * Declares the menu entries as shared MenuItem instances in the companion, with ids 1 to 23 and
 * every icon starting at 0.
 */
package com.ixnolio.alhaj.model

/**
 * icon is a var on instances shared through the companion, so assigning it on one entry changes it
 * for every reader of that entry.
 */
class MenuItem(val id: Int, var icon: Int) {

    companion object {
        val NOTIFICATIONS = MenuItem(1,0)
        val MANASIK = MenuItem(2,0)
        val NEWS = MenuItem(3,0)
        val QURAN = MenuItem(4,0)
        val ATTRACTIONS = MenuItem(5,0)
        val TIPS = MenuItem(6,0)
        val QIBLA = MenuItem(7,0)
        val TIMES = MenuItem(8,0)
        val DUAS = MenuItem(9,0)
        val COMPANIES = MenuItem(10,0)
        val HOTELS = MenuItem(11,0)
        val SEND_NOTIFICATION = MenuItem(12,0)
        val ABOUT = MenuItem(13,0)
        val VISA_STATE = MenuItem(14,0)
        val MAPS = MenuItem(15,0)
        val LOSTS = MenuItem(16,0)
        val HEALTH = MenuItem(17,0)
        val SHARE_APP = MenuItem(18,0)
        val REPORT = MenuItem(19,0)
        val OFFICE_BRANCHES = MenuItem(20,0)
        val RELIGIOUS_MATTERS = MenuItem(21,0)
        val CONTACT_US = MenuItem(22,0)
        val EXCHANGE = MenuItem(23,0)
    }
}
