/*
 * Turns custom markup tags met during HTML parsing into Android text spans on the Editable being
 * built. Each tag uses two steps: the opening tag sets a zero-width span flagged SPAN_MARK_MARK at
 * the current end as a marker, and the closing tag finds the latest such marker of the same span
 * class with getLast, removes it and sets a fresh span from the marker's start to the current end.
 * Links go through processLink, which fills an empty link with its URL text. handleTag always
 * returns false.
 */
package com.ixnolio.alhaj.extra

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View

import org.xml.sax.Attributes

class TagHandler : HtmlParser.TagHandler {
    val grey900 = 0xFF212121.toInt()
    val grey700 = 0xFF616161.toInt()
    val red700 = 0xFFE64A19.toInt()
    val red400 = 0xFFEF5350.toInt()
    val blue700 = 0xFF1976D2.toInt()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean {
        // len is taken before any newline is appended below, so offsets built from it refer to the
        // text as it stood when the tag was reached.
        val len = output.length

        when (tag) {
            "r" -> {
                val color = ForegroundColorSpan(grey900)

                if (opening) {
                    output.setSpan(color, len, len, Spanned.SPAN_MARK_MARK);
                } else {
                    // getLast matches any open ForegroundColorSpan marker, so "r", "n", "n2" and
                    // "c" share one pool: a close takes the last open marker getSpans returns,
                    // whichever of these tags set it, and the colour comes from the closing tag.
                    val obj = getLast(output, ForegroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    // The exclusive flag means this finished span no longer equals SPAN_MARK_MARK,
                    // so later closes cannot pick it up as a marker.
                    output.setSpan(color, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            "a" -> {
                processLink(opening, output, attributes)
            }
            "n" -> {
                val color = ForegroundColorSpan(Color.RED)

                if (opening) {
                    output.setSpan(color, len, len, Spanned.SPAN_MARK_MARK);
                } else {
                    val obj = getLast(output, ForegroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    output.setSpan(color, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            "title" -> {
                val span = StyleSpan(Typeface.BOLD)

                if (opening) {
                    output.setSpan(span, len, len, Spanned.SPAN_MARK_MARK);
                } else {
                    // A closed title gets both bold and grey900 over the same range; only the
                    // StyleSpan served as the marker.
                    val span1 = ForegroundColorSpan(grey900)

                    val obj = getLast(output, StyleSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    output.setSpan(span, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(span1, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            "n2" -> {
                val color = ForegroundColorSpan(red400)

                if (opening) {
                    output.setSpan(color, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    val obj = getLast(output, ForegroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    output.setSpan(color, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "c" -> {
                val color = ForegroundColorSpan(blue700)

                if (opening) {
                    output.append("\n")// A new line before the span to put the text (span) in a new line
                    output.setSpan(color, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    val obj = getLast(output, ForegroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    output.setSpan(color, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "margin" -> {
                // An indent of 8 pixels applied to every line of the block.
                val margin = LeadingMarginSpan.Standard(8)

                if (opening) {
                    output.append("\n") //A new line for separate the margin tag with the above information
                    // Unlike "c", the marker goes at len + 1, just past the newline appended
                    // above, so the margin starts on the new line.
                    output.setSpan(margin, len + 1, len + 1, Spanned.SPAN_MARK_MARK)
                } else {
                    val obj = getLast(output, LeadingMarginSpan.Standard::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)

                    // When nothing was written inside the tag, the marker is dropped with no
                    // newline and no span; otherwise the newline appended here is covered too,
                    // hence len + 1.
                    if (start != len) {
                        output.append("\n") //A new line for separate the margin tag with the below text
                        output.setSpan(margin, start, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        return false
    }

    /**
     * Opening sets a URLSpan marker holding the href value; closing either reattaches that span
     * over the wrapped text or, for an empty link, appends its URL as visible text.
     */
    private fun processLink(opening: Boolean, output: Editable, attributes: Attributes) {
        val len = output.length
        val url: String?

        if (opening) {
            url = attributes.getValue("href")

            // The subclass only delegates onClick to URLSpan, so the marker behaves as a plain
            // URLSpan once reattached.
            output.setSpan(object : URLSpan(url) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                }
            }, len, len, Spanned.SPAN_MARK_MARK)
        } else {
            val obj = getLast(output, URLSpan::class.java)
            val start = output.getSpanStart(obj)
            output.removeSpan(obj)
            val color = ForegroundColorSpan(Color.BLUE)

            if (start != len) {
                // The same URLSpan object is reattached with exclusive flags, which also keeps
                // getLast from matching it again, and blue colour covers the same range.
                output.setSpan(obj, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(color, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An empty link shows its URL as the text
                val start1 = output.length
                output.append((obj as URLSpan).url)
                val end1 = output.length

                // Here the URLSpan is not reattached; the appended URL gets a ClickableSpan whose
                // click only logs the URL, and both spans are set only when that text is
                // non-empty.
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Log.e("onClick", obj.getURL())
                    }
                }.apply {
                    if (start1 != end1) {
                        output.setSpan(this, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(color, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Walks the spans of the given class from the end of the returned array and gives back the
     * first whose flags equal SPAN_MARK_MARK exactly, that is an open marker; null when there is
     * no span or no open one.
     */
    private fun getLast(text: Editable, kind: Class<*>): Any? {
        val objs = text.getSpans(0, text.length, kind)
        if (objs.size == 0) {
            return null
        } else {
            for (i in objs.indices.reversed()) {
                if (text.getSpanFlags(objs[i]) == Spanned.SPAN_MARK_MARK) {
                    return objs[i]
                }
            }
            return null
        }
    }
}
