/*
 * Shows the Quran index as a tabbed list whose three tabs swap a single list between suras, parts
 * and tags, each with its own adapter and its own data stream from a shared QuranViewModel. The
 * sura tab is built once in onViewCreated, and each later tab selection builds a new adapter,
 * attaches it to the list and subscribes it to the matching LiveData. Row clicks go to the host
 * activity through QuranListInteractions, which is bound when the fragment attaches and cleared
 * when it detaches, so clicks after detach do nothing.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.model.QuranTag
import com.ixnolio.alhaj.model.Sura
import com.ixnolio.alhaj.viewModels.QuranViewModel
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

class QuranFragment : TabsFragment(), Injectable {

    /**
     * Contract the host activity must implement; the fragment forwards each tapped row to exactly
     * one of these callbacks, depending on the active tab.
     */
    interface QuranListInteractions {
       fun onSuraClicked(sura: Sura)
       fun onPartClicked(part: Part)
       fun onTagClicked(quranTag: QuranTag)
    }

    /**
     * Tab titles in display order; onTabSelected relies on this order, so index 0 is suras, 1 is
     * parts and 2 is tags.
     */
    override fun getTabs(): List<String> {
        return listOf(
            getString(R.string.quranAc_suras),
            getString(R.string.quranAc_parts),
            getString(R.string.quranAc_tags)
        )
    }

    companion object {
        fun newInstance() = QuranFragment()
    }

    override fun attachListener(context: Context) {
        // The unchecked cast throws ClassCastException if the host activity does not implement
        // QuranListInteractions.
        listener = (context as QuranListInteractions)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    var listener : QuranListInteractions? = null

    private lateinit var viewModel: QuranViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so the loaded data is shared with
        // anything else using this activity's QuranViewModel.
        viewModel =
            ViewModelProvider(requireActivity(), factory).get(QuranViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        list.setProgressView(ProgressBar(context))
        // Shows a ProgressBar in place of the rows until the list has content.
        list.showProgress()

        val adapter = Adapter(requireContext())
        list.adapter = adapter

        // Looks the row up by position in this adapter, so a click maps to the Sura currently
        // shown at that index.
        adapter.setOnItemClickListener { position ->
            listener?.onSuraClicked(adapter.getItem(position))
        }

        viewModel.suras.observe(viewLifecycleOwner) { suras ->
            adapter.addAll(suras)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when(tab.position){
            0 -> {
                val adapter = Adapter(requireContext())
                list.adapter = adapter

                adapter.setOnItemClickListener { position ->
                    listener?.onSuraClicked(adapter.getItem(position))
                }

                // Drops the observer left by onViewCreated or by an earlier visit to this tab;
                // otherwise the old observer would still fire on each sura emission while the new
                // adapter is also filled.
                viewModel.suras.removeObservers(viewLifecycleOwner)
                viewModel.suras.observe(viewLifecycleOwner) { suras ->
                    adapter.addAll(suras)
                }
            }
            1 -> {
                val adapter = PartsAdapter(requireContext())
                list.adapter = adapter

                adapter.setOnItemClickListener { position ->
                    listener?.onPartClicked(adapter.getItem(position))
                }

                // Clears any observer this view lifecycle left on the returned LiveData before
                // subscribing the new adapter, so switching back to this tab does not stack
                // observers.
                viewModel.getParts().apply { removeObservers(viewLifecycleOwner) }.observe(viewLifecycleOwner) { parts ->
                    adapter.addAll(parts)
                }
            }
            2 -> {
                val adapter = TagsAdapter(requireContext())
                list.adapter = adapter

                adapter.setOnItemClickListener { position ->
                    listener?.onTagClicked(adapter.getItem(position))
                }

                viewModel.getTags().apply { removeObservers(viewLifecycleOwner) }.observe(viewLifecycleOwner) { tags ->
                    adapter.submitList(tags)
                }
            }
        }
    }

    /**
     * Fills a row from a Sura; its holder reads strings through the enclosing fragment's
     * getString.
     */
    inner class Adapter(context: Context) : RecyclerArrayAdapter<Sura>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_quran_sura, parent, false))
        }

        inner class Holder(itemView: View) : BaseViewHolder<Sura>(itemView) {
            var numberTextView: TextView = itemView.findViewById(R.id.number)
            var nameTextView: TextViewBold = itemView.findViewById(R.id.name)
            var detailTextView: com.ixnolio.alhaj.widgets.TextView = itemView.findViewById(R.id.detail)

            override fun setData(data: Sura) {
                numberTextView.text = data.id.toString()
                nameTextView.text = data.name
                // For page 3 and 7 verses this reads as the page label, "3 - ", the verses label
                // and "7".
                detailTextView.text = "${getString(R.string.page)} ${data.page} - ${getString(R.string.quranAc_itsVerses)} ${data.verses}"
            }
        }
    }

    /**
     * Mutable row model for the parts tab; fields default to 0 and an empty string until set.
     */
    public class Part {
        var aayaId: Int = 0
        var suraId: Int = 0
        var suraName: String = ""
        var aayaText: String = ""
    }

    inner class PartsAdapter(context: Context) : RecyclerArrayAdapter<Part>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_quran_part, parent, false))
        }

        inner class Holder(itemView: View) : BaseViewHolder<Part>(itemView) {
            var numberTextView: TextView = itemView.findViewById(R.id.number)
            var nameTextView: TextViewBold = itemView.findViewById(R.id.name)
            var detailTextView: com.ixnolio.alhaj.widgets.TextView = itemView.findViewById(R.id.detail)

            override fun setData(data: Part) {
                // Numbers rows by position rather than by any field, so the first row shows "1" no
                // matter which sura or aaya it holds.
                numberTextView.text = (adapterPosition + 1).toString()
                nameTextView.text = data.suraName
                detailTextView.text = data.aayaText
            }
        }
    }

    /**
     * Reuses the parts row layout, so tag rows share its number, name and detail views.
     */
    inner class TagsAdapter(context: Context) : RecyclerArrayAdapter<QuranTag>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_quran_part, parent, false))
        }

        inner class Holder(itemView: View) : BaseViewHolder<QuranTag>(itemView) {
            var numberTextView: TextView = itemView.findViewById(R.id.number)
            var nameTextView: TextViewBold = itemView.findViewById(R.id.name)
            var detailTextView: com.ixnolio.alhaj.widgets.TextView = itemView.findViewById(R.id.detail)

            override fun setData(data: QuranTag) {
                numberTextView.text = (adapterPosition + 1).toString()
                // The sura and aaya of a tag can be null, in which case the text is set to null
                // and that view is left without text.
                nameTextView.text = data.sura?.name
                detailTextView.text = data.aaya?.text
            }
        }
    }

}
