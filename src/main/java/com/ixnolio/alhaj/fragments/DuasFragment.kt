/*
 * Shows duas and ziaras as two tabs over one shared list, each tab with its own adapter and
 * LiveData from DuasViewModel. onCreate builds the view model and both adapters. onViewCreated
 * observes the item lists. onTabSelected puts the tab's adapter on the list and observes that
 * tab's load state, starting a load when no active observer with a value exists. Every observer
 * checks the selected tab before it changes the shared list's refresh, progress, empty or error
 * display, and clicks go to the host through DuaListInteractions.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.Dua
import com.ixnolio.alhaj.model.Ziara
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.DuasViewModel
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

class DuasFragment : TabsFragment(), Injectable {

    companion object {
        fun newInstance(): DuasFragment {
            return DuasFragment()
        }
    }

    private lateinit var viewModel: DuasViewModel
    private lateinit var duasAdapter: DuasAdapter
    private lateinit var ziarasAdapter: ZiarasAdapter

    /**
     * Positions 0 and 1 in the observers and in onTabSelected follow this order: duas first, then
     * ziaras.
     */
    override fun getTabs(): List<String> = listOf(getString(R.string.duas), getString(R.string.ziaras))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this, ...) scopes the view model to this fragment, so loaded state
        // outlives view recreation.
        viewModel = ViewModelProvider(this, factory)
            .get(DuasViewModel::class.java)
        // Both adapters are made here rather than in onViewCreated, so their items and the
        // expanded set stay with the fragment instance when its view is recreated.
        duasAdapter = DuasAdapter(requireContext())
        ziarasAdapter = ZiarasAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        list.itemAnimator = DefaultItemAnimator()
        // With no refresh listener set, only the observers in this class change the refreshing
        // indicator.
        list.setRefreshListener(null)

        // A non-empty list goes to the dua adapter even while the ziaras tab is showing. The empty
        // view and the refresh stop apply only while tab 0 is selected, because the list view is
        // shared by both tabs.
        viewModel.duas.observe(viewLifecycleOwner, Observer {
            if (it.items.size > 0) {
                duasAdapter.submitList(it.items)
            } else if (tabLayout.selectedTabPosition == 0) {
                list.showEmpty()
            }
            if (tabLayout.selectedTabPosition == 0) {
                list.setRefreshing(false)
            }
        })
        // Mirrors the duas observer, with position 1 as the tab that owns the shared list.
        viewModel.ziaras.observe(viewLifecycleOwner, Observer {
            if (it.items.size > 0) {
                ziarasAdapter.submitList(it.items)
            } else if (tabLayout.selectedTabPosition == 1) {
                list.showEmpty()
            }
            if (tabLayout.selectedTabPosition == 1) {
                list.setRefreshing(false)
            }
        })
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when(tab.position) {
            0 -> {
                list.adapter = duasAdapter
                // An active observer with a value already covers this tab; otherwise observe and load again
                if (viewModel.duasState.hasActiveObservers() && viewModel.duasState.value != null) {
                    val loading = viewModel.duasState.value?.state == State.LOADING
                    if (loading) {
                        list.setRefreshing(true)
                        list.showProgress()
                    } else {
                        // The condition above already required a non-null value. Any state other
                        // than LOADING or ERROR changes nothing here.
                        if (viewModel.duasState.value!!.state == State.ERROR) {
                            list.setRefreshing(false)
                            if (duasAdapter.count == 0) {
                                list.showError()
                            }
                        }
                    }
                } else {
                    // Clearing earlier observers first keeps repeated tab selections from stacking
                    // several state observers on the same owner.
                    viewModel.duasState.removeObservers(viewLifecycleOwner)
                    viewModel.duasState.observe(viewLifecycleOwner, Observer {
                        // A state update for duas is ignored while the ziaras tab is showing, so
                        // it cannot touch the other tab's display.
                        if (tabLayout.selectedTabPosition == 0) {
                            if (it.state == State.LOADING) {
                                list.setRefreshing(true)
                                // During a reload, items that are already known are shown at once.
                                // The progress view appears only when there is nothing to show.
                                if (it.data?.items != null) {
                                    duasAdapter.submitList(it.data!!.items!!)
                                } else {
                                    list.showProgress()
                                }
                            } else if (it.state == State.ERROR) {
                                list.setRefreshing(false)
                                if (it.data?.items != null) {
                                    duasAdapter.submitList(it.data!!.items)
                                } else {
                                    // On failure with no data, the error view replaces the list
                                    // only if the adapter has no items, so earlier results stay
                                    // visible.
                                    if (duasAdapter.count == 0) {
                                        list.showError()
                                    }
                                }
                                // When the fragment has no context, the observer returns before
                                // showing the toast. The message falls back to a string resource
                                // when the state carries none.
                                Toasts.error(context ?: return@Observer,
                                    it.message ?: getString(R.string.downlaodFailedCheckConnection))
                            }
                        }
                    })
                    // The load starts only after the observer is attached, so its LOADING and
                    // ERROR states reach the callback above.
                    viewModel.loadDuas()
                }
            }
            // Same flow as tab 0, using ziarasState, ziarasAdapter and loadZiaras.
            1 -> {
                list.adapter = ziarasAdapter
                // An active observer with a value already covers this tab; otherwise observe and load again
                if (viewModel.ziarasState.hasActiveObservers() && viewModel.ziarasState.value != null) {
                    val loading = viewModel.ziarasState.value?.state == State.LOADING
                    if (loading) {
                        list.setRefreshing(true)
                        list.showProgress()
                    } else {
                        if (viewModel.ziarasState.value!!.state == State.ERROR) {
                            list.setRefreshing(false)
                            if (ziarasAdapter.count == 0) {
                                list.showError()
                            }
                        }
                    }
                } else {
                    viewModel.ziarasState.removeObservers(viewLifecycleOwner)
                    viewModel.ziarasState.observe(viewLifecycleOwner, Observer {
                        if (tabLayout.selectedTabPosition == 1) {
                            if (it.state == State.LOADING) {
                                list.setRefreshing(true)
                                if (it.data?.items != null) {
                                    ziarasAdapter.submitList(it.data!!.items!!)
                                } else {
                                    list.showProgress()
                                }
                            } else if (it.state == State.ERROR) {
                                list.setRefreshing(false)
                                if (it.data?.items != null) {
                                    ziarasAdapter.submitList(it.data!!.items)
                                } else {
                                    if (ziarasAdapter.count == 0) {
                                        list.showError()
                                    }
                                }
                                Toasts.error(context ?: return@Observer, it.message
                                    ?: getString(R.string.downlaodFailedCheckConnection))
                            }
                        }
                    })
                    viewModel.loadZiaras()
                }
            }
        }
    }

    /**
     * Stays null until attachListener runs. Until then, every click call through ?. does nothing.
     */
    private var duaListInteractions: DuaListInteractions? = null

    override fun attachListener(context: Context) {
        // A host context that does not implement DuaListInteractions makes this cast throw
        // ClassCastException.
        duaListInteractions = context as DuaListInteractions
    }

    interface DuaListInteractions {
        fun onDuaClicked(dua: Dua)
        fun onZiaraClicked(ziara: Ziara)
    }


    inner class DuasAdapter(context: Context): RecyclerArrayAdapter<Dua>(context) {
        /**
         * Holds the ids of duas whose sub-list is open. Ids are added or removed when a row with
         * children is clicked.
         */
        val expanded: MutableSet<Int> = LinkedHashSet()

        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_dua, parent, false))
        }

        inner class Holder(view: View): BaseViewHolder<Dua>(view) {
            var textView: TextView = itemView.findViewById(R.id.title)
            val list: RecyclerView = itemView.findViewById(R.id.subList)
            override fun setData(data: Dua) {
                textView.text = data.title
                // A dua with children toggles an inline sub-list. A dua without children is opened
                // directly through the listener.
                if (data.children.isNotEmpty()) {
                    // A fresh sub-adapter is built on every bind, so a recycled holder never shows
                    // another row's children.
                    val adapter = AdapterSubList(context, data.children)
                    list.adapter = adapter
                    // The click callback receives a position within the sub-list, and getItem maps
                    // it back to the child dua.
                    adapter.setOnItemClickListener {
                        duaListInteractions?.onDuaClicked(adapter.getItem(it))
                    }
                    list.layoutManager = LinearLayoutManager(context)
                    // Visibility is always read from the expanded set, because holders are reused
                    // and may still carry another row's state.
                    if (expanded.contains(data.id)) {
                        list.visibility = View.VISIBLE
                    } else {
                        list.visibility = View.GONE
                    }
                    itemView.setOnClickListener {
                        if (expanded.contains(data.id)) {
                            expanded.remove(data.id)
                            // Keep the fragment's list at its position after collapsing
                            val firstCompletelyVisibleItemPosition = (this@DuasFragment.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            this@DuasFragment.list.post {
                                this@DuasFragment.list.scrollToPosition(firstCompletelyVisibleItemPosition)
                            }
                        } else {
                            expanded.add(data.id)
                        }
                        // Rebinding this row calls setData again, which reads the updated expanded
                        // set and shows or hides the sub-list.
                        notifyItemChanged(adapterPosition)
                    }
                } else {
                    // Leaf rows hide the sub-list explicitly, since this holder may last have
                    // shown an expanded parent.
                    list.visibility = View.GONE
                    itemView.setOnClickListener {
                        duaListInteractions?.onDuaClicked(data)
                    }
                }
            }
        }
    }

    /**
     * Shows the children of one dua. They are passed in at construction and never changed
     * afterwards; clicks on them are wired by the parent holder.
     */
    inner class AdapterSubList(context: Context, items: List<Dua>): RecyclerArrayAdapter<Dua>(context, items) {
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_dua_subitem, parent, false))
        }

        inner class Holder(view: View): BaseViewHolder<Dua>(view) {
            var textView: TextView = itemView.findViewById(R.id.text)
            override fun setData(data: Dua) {
                textView.text = data.title
            }
        }
    }

    /**
     * Flat list with no expansion. Each row opens its ziara through the host listener.
     */
    inner class ZiarasAdapter(context: Context): RecyclerArrayAdapter<Ziara>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_text1, parent, false))
        }

        inner class Holder(view: View): BaseViewHolder<Ziara>(view) {
            var textView: TextView = itemView.findViewById(R.id.text1)
            override fun setData(data: Ziara) {
                textView.text = data.title
                // The listener is set again on every bind, so the click always uses the ziara
                // currently bound to this holder.
                itemView.setOnClickListener {
                    duaListInteractions?.onZiaraClicked(data)
                }
            }
        }
    }

}
