/*
 * Shows a fixed list of three localized border names in a divided list and reports which one was
 * tapped. The adapter is built in onCreate from getItems and attached in onViewCreated. Taps go to
 * fragmentsInteractions as a 1-based index. Pull-to-refresh is switched off because the rows never
 * change.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixnolio.alhaj.R
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

class MapsFragment : ListFragment<String>() {

    private lateinit var adapter: MapsFragment.Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so it already exists when onViewCreated attaches it; getItems reads
        // string resources, which needs the context asserted here.
        adapter = Adapter(context!!, getItems())
        adapter.setOnItemClickListener {
            // Positions are 0-based, so the first row reports 1 and the third reports 3.
            fragmentsInteractions?.onMapClicked(it+1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the listener disables pull-to-refresh for this static list.
        list.setRefreshListener(null)
        list.setAdapter(adapter)
    }

    override fun refresh() {
        super.refresh()
        // Any refresh that does start is stopped at once, since there is nothing to reload.
        list.isRefreshing = false
    }

    override fun getItems(): List<String> =
        arrayOf(
            getString(R.string.mekkaBorders),
            getString(R.string.arafaBorders),
            getString(R.string.menaBorders)
        ).asList()

    override fun showDivider(): Boolean = true

    inner class Adapter(context: Context, items: List<String>) :
        RecyclerArrayAdapter<String>(context, items) {

        val padding: Int = (Resources.getSystem().displayMetrics.density * 16).toInt()
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> =
            Holder(LayoutInflater.from(context).inflate(R.layout.list_item_text1, parent, false))

        inner class Holder(view: View) : BaseViewHolder<String>(view) {
            val text: TextView = itemView.findViewById(R.id.text1)
            override fun setData(data: String) {
                text.text = data
            }
        }
    }
}
