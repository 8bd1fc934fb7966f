package com.ixnolio.alhaj.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Footer of the main screen: it holds the prayer-times panel.
 */
class MainViewFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val prayerTimesLayout = PrayerTimesLayout(context)

    init {
        addView(prayerTimesLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
