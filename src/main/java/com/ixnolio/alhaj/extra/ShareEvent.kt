/*
 * Event holding a share type and an optional title; the one-argument constructor leaves the title
 * null.
 */
package com.ixnolio.alhaj.extra

class ShareEvent {
    val type: String
    val title: String?

    constructor(type: String) {
        this.type = type
        this.title = null
    }

    constructor(type: String, title: String?) {
        this.type = type
        this.title = title
    }
}
