package com.ixnolio.alhaj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.listener.MainMenuListener
import com.ixnolio.alhaj.widgets.MainSheetView

/**
 * The sections menu as a page; a tap goes to the host activity when it is a MainMenuListener.
 */
class MenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = MainSheetView(inflater.context)
        view.setListener(activity as? MainMenuListener)
        // The handle only opens and closes the sheet on the main screen.
        view.findViewById<View>(R.id.sheetHandle).visibility = View.GONE
        return view
    }
}
