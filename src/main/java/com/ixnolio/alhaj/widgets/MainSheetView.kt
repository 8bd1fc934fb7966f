/*
 * Builds the bottom sheet's content once, at construction. It inflates the sheet layout into
 * itself, then adds one bold text cell to the grid for each entry of sections, in list order. A
 * cell's click sends its MenuItem id to whatever listener is set when the click happens. The
 * handle switches the surrounding bottom-sheet behavior between expanded and collapsed. The
 * listener can be set or cleared at any time after construction, because clicks read it only when
 * they happen.
 */
package com.ixnolio.alhaj.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.extra.BottomSheetBehavior
import com.ixnolio.alhaj.listener.MainMenuListener
import com.ixnolio.alhaj.model.MenuItem

/**
 * Content of the main screen's bottom sheet: a handle that opens or closes the sheet and a grid of
 * the app's sections. A tap on a section sends its MenuItem id to the listener.
 */
class MainSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var listener: MainMenuListener? = null

    init {
        orientation = VERTICAL
        // A background given in the XML attributes is kept; only a view without one gets white.
        if (background == null) setBackgroundColor(Color.WHITE)
        val inflater = LayoutInflater.from(context)
        // attachToRoot true makes the layout's views children of this LinearLayout, so the
        // findViewById calls below can reach sheetGrid and sheetHandle.
        inflater.inflate(R.layout.layout_main_sheet, this, true)
        val grid: GridLayout = findViewById(R.id.sheetGrid)
        for ((item, title) in sections) {
            // attachToRoot false gives the cell the grid's layout params without adding it, and
            // addView below does the adding. The cast fails if the item layout's root is not a
            // TextViewBold.
            val view = inflater.inflate(R.layout.list_item_main_sheet, grid, false) as TextViewBold
            view.setText(title)
            // The listener field is read at click time, not when the cell is built, so a listener
            // set later still gets clicks; while it is null a tap does nothing.
            view.setOnClickListener { listener?.onItemClick(item.id) }
            grid.addView(view)
        }
        findViewById<View>(R.id.sheetHandle).setOnClickListener {
            // The behavior is looked up from this view on each tap rather than kept in a field.
            val behavior = BottomSheetBehavior.fromView(this)
            // Every state other than STATE_EXPANDED leads to STATE_EXPANDED; only an expanded
            // sheet collapses.
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setListener(listener: MainMenuListener?) {
        this.listener = listener
    }

    /**
     * This is a getter with no backing field, so init can use it even though it is declared below.
     * A stored property with an initializer here would not yet be set when init runs. The list
     * order is the grid's cell order.
     */
    private val sections
        get() = listOf(
            MenuItem.NOTIFICATIONS to R.string.gridMenu_notifications,
            MenuItem.MANASIK to R.string.gridMenu_manasek,
            MenuItem.NEWS to R.string.gridMenu_news,
            MenuItem.QURAN to R.string.gridMenu_quran,
            MenuItem.ATTRACTIONS to R.string.gridMenu_attractions,
            MenuItem.TIPS to R.string.gridMenu_tips,
            MenuItem.QIBLA to R.string.mainSheet_qibla,
            MenuItem.TIMES to R.string.prayerTimes,
            MenuItem.DUAS to R.string.gridMenu_duas,
            MenuItem.HOTELS to R.string.menu_hotels,
            MenuItem.VISA_STATE to R.string.gridMenu_visaState,
            MenuItem.MAPS to R.string.gridMenu_maps,
            MenuItem.LOSTS to R.string.gridMenu_emergency,
            MenuItem.HEALTH to R.string.gridMenu_alhaj_healthy,
            MenuItem.REPORT to R.string.gridMenu_report
        )
}
