package com.ixnolio.alhaj.extra

import android.text.Editable
import org.xml.sax.Attributes

class HtmlParser {
    /**
     * Handles a custom tag of parsed HTML, once when it opens and once when it closes; returns
     * whether it was handled.
     */
    interface TagHandler {
        fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean
    }
}
