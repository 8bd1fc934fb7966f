/*
 * Abstract base for fragments that show a row of tabs above one EasyRecyclerView list. Subclasses
 * supply the tab titles with getTabs, load content in onTabSelected and may override retry for the
 * error view. onCreateView builds a TabView for each title, estimates their total width to pick
 * scrollable or fixed mode, and wires the selection listener and the list's empty, progress and
 * error views. onViewCreated then selects the first tab, which starts the first load, or shows the
 * empty view when there are no tabs. The host context is cast to FragmentsInteractions on attach
 * and released on detach.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.listener.FragmentsInteractions
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.EasyRecyclerView

import javax.inject.Inject

abstract class TabsFragment : Fragment(), Injectable {
    var fragmentInteraction: FragmentsInteractions? = null

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: TabLayout

    abstract fun getTabs(): List<String>
    abstract fun onTabSelected(tab: TabLayout.Tab)

    @Inject
    lateinit var factory: ViewModelsFactory

    lateinit var unbinder: Unbinder

    @BindView(R.id.list)
    lateinit var list: EasyRecyclerView
    open fun retry() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.duas_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        val tabs = getTabs()
        val density = requireContext().resources.displayMetrics.density
        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/NotoKufiArabic-Bold.ttf")
        paint.textSize = 16f
        // Horizontal padding estimate for each tab: 16 dp on each side, converted to pixels.
        val padding = (2 * 16 * density).toInt()
        // Estimated total width of all tabs, used to choose between scrollable and fixed mode
        var total = 0f
        val width = Resources.getSystem().displayMetrics.widthPixels
        for (s in tabs) {
            val tab = tabLayout.newTab()
            val tabView = NotificationsFragment.TabView(requireContext())
            tabView.titleTextView.text = s
            // Each tab adds its measured text width scaled by density, plus the side padding and 4
            // dp; with density 2 and a title measuring 40, that is 80 + 64 + 8 = 152 pixels.
            total += paint.measureText(s) * density + padding + 4 * density
            tab.customView = tabView
            tabLayout.addTab(tab)
        }
        // The first and last tab views get hideStart and hideEnd; with a single tab, both calls go
        // to the same view.
        if (tabs.isNotEmpty()) {
            (tabLayout.getTabAt(0)?.customView as NotificationsFragment.TabView).hideStart()
            (tabLayout.getTabAt(tabs.size - 1)?.customView as NotificationsFragment.TabView).hideEnd()
        }
        // If the estimate reaches the screen width the tabs scroll; otherwise they share the full
        // width evenly.
        if (total >= width) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as NotificationsFragment.TabView).titleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.mainGreen))
                // Progress is shown before delegating, so the list stays in progress until the
                // subclass updates it.
                list.showProgress()
                this@TabsFragment.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as NotificationsFragment.TabView).titleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey700))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting reloads the same tab without recoloring it or showing progress.
                this@TabsFragment.onTabSelected(tab)
            }
        })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.setEmptyView(R.layout.list_empty_view)
        list.setProgressView(ProgressBar(requireContext()))
        list.showProgress()
        list.setErrorView(R.layout.list_error_layout)
        list.errorView.findViewById<View>(R.id.retry).setOnClickListener { retry() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TabLayout already marks the first added tab as selected before the listener was
        // registered, so this call normally arrives as onTabReselected.
        if (tabLayout.tabCount > 0) tabLayout.selectTab(tabLayout.getTabAt(0)) else list.showEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    override fun onDetach() {
        super.onDetach()
        fragmentInteraction = null
    }

    protected open fun attachListener(context: Context) {
        // Throws ClassCastException if the host does not implement FragmentsInteractions;
        // subclasses can override this to attach differently.
        fragmentInteraction = context as FragmentsInteractions
    }

    private fun tabView(s: String, selected: Boolean = false): TextViewBold {
        val tab1 = TextViewBold(context)
        tab1.text = s
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        tab1.layoutParams = params
        tab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tab1.setTextColor(tabLayout.tabTextColors)
        tab1.setPadding(8, 8, 8, 8)
        tab1.gravity = Gravity.CENTER
        if (selected) {
            tab1.setTextColor(Color.WHITE)
        }
        return tab1
    }

    override fun onDestroyView() {
        // Unbinding before super releases the ButterKnife view references as the view is torn
        // down.
        unbinder.unbind()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): QuranFragment {
            return QuranFragment()
        }
    }
}
