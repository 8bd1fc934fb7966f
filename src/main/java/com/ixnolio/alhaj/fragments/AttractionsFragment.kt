/*
 * Shows attractions in two tabs, position 0 for Mekka and position 1 for Madena, which share one
 * list and one adapter. onViewCreated observes the view model's two item streams, and each one
 * writes to the list only while its own tab is selected. Selecting a tab either replays that tab's
 * earlier load state or starts a new load and observes it, moving the list between refreshing,
 * progress, error and content. onCreate must run first, because every later callback reads
 * viewModel.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.Attraction
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.AttractionsViewModel
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration

class AttractionsFragment : TabsFragment() {

    companion object {
        fun newInstance(): AttractionsFragment = AttractionsFragment()
    }

    /**
     * The order sets the positions: Mekka is 0 and Madena is 1, which matches every position check
     * in onTabSelected, retry and the observers.
     */
    override fun getTabs(): List<String> = listOf(getString(R.string.mekka), getString(R.string.almadena))

    private lateinit var viewModel: AttractionsViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to this fragment lets the same view model and its cached results survive a
        // configuration change while the view is rebuilt.
        viewModel = ViewModelProvider(this, factory).get(AttractionsViewModel::class.java)
    }

    private lateinit var adapter: Adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Divider thickness is the display density truncated to an int; for example, density 2.75
        // gives a 2 px line.
        list.addItemDecoration(DividerDecoration(Color.BLACK, Resources.getSystem().displayMetrics.density.toInt()))
        adapter = Adapter(requireContext())
        list.adapter = adapter
        adapter.setOnItemClickListener {
            // Only an in-range position with a non-null item forwards the attraction id; if
            // fragmentInteraction is null the click is dropped.
            if (it >= 0 && it < adapter.count) {
                if (adapter.getItem(it) != null)
                    fragmentInteraction?.onAttractionClicked(adapter.getItem(it).id)
            }
        }

        // Both streams feed the same adapter, so each observer first checks the selected tab;
        // otherwise an update for the hidden tab would replace the rows of the visible one.
        viewModel.madenaAttractions.observe(viewLifecycleOwner) {
            if (tabLayout.selectedTabPosition == 1) {
                // An empty result shows the empty view instead of submitting a zero-length list.
                if (it.items.size > 0)
                    adapter.submitList(it.items)
                else list.showEmpty()
                if (tabLayout.selectedTabPosition == 1)
                    list.setRefreshing(false)
            }
        }
        viewModel.makkaAttractions.observe(viewLifecycleOwner) {
            if (tabLayout.selectedTabPosition == 0) {
                if (it.items.size > 0) adapter.submitList(it.items) else list.showEmpty()
                if (tabLayout.selectedTabPosition == 0)
                    list.setRefreshing(false)
            }

        }
    }


    /**
     * Each row inflates list_item_text1 and shows only the attraction title.
     */
    inner class Adapter(context: Context) : RecyclerArrayAdapter<Attraction>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = Holder(LayoutInflater.from(context).inflate(R.layout.list_item_text1, parent, false))
        inner class Holder(view: View) : BaseViewHolder<Attraction>(view) {
            var textView: TextView = itemView.findViewById(R.id.text1)
            override fun setData(data: Attraction) {
                textView.text = data.title
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                // An active observer on the state means this tab already started a load, so its
                // last value is replayed onto the shared list instead of requesting again. LOADING
                // keeps any cached items under the refresh indicator, ERROR shows cached items or
                // else the error view, and SUCCESS or SAVED read items from makkaAttractions
                // rather than from the state.
                if (viewModel.makkaAttractionsState.hasActiveObservers()) {
                    if (viewModel.makkaAttractionsState.value != null) {
                        if (viewModel.makkaAttractionsState.value?.state == State.LOADING) {
                            list.setRefreshing(true)
                            if (viewModel.makkaAttractionsState.value?.data?.items != null)
                                adapter.submitList(viewModel.makkaAttractionsState.value!!.data!!.items)
                            else list.showProgress()
                            return
                        } else if (viewModel.makkaAttractionsState.value?.state == State.ERROR) {
                            list.setRefreshing(false)
                            if ((viewModel.makkaAttractionsState.value?.data?.items?.size ?: 0) > 0)
                                adapter.submitList(viewModel.makkaAttractionsState.value?.data?.items)
                            else list.showError()
                            return
                        } else if (viewModel.makkaAttractionsState.value?.state == State.SUCCESS || viewModel.makkaAttractionsState.value?.state == State.SAVED) {
                            list.setRefreshing(false)
                            adapter.submitList(viewModel.makkaAttractions.value?.items)
                            return
                        }
                        // A non-null state not matched above also returns without starting a new
                        // load.
                        return
                    }
                }
                // Reached when no observer is active or no value exists yet; this fragment's
                // observers on the state are cleared before it observes the LiveData returned by
                // loadMekkaAttractions.
                viewModel.makkaAttractionsState.removeObservers(viewLifecycleOwner)
                viewModel.loadMekkaAttractions().observe(viewLifecycleOwner) {
                    if (tabLayout.selectedTabPosition == 0) {
                        // This observer handles only LOADING and ERROR; for other states it does
                        // nothing, and the makkaAttractions observer from onViewCreated submits
                        // the items.
                        if (it.state == State.LOADING) {

                            list.setRefreshing(true)
                            if (it.data?.items != null)
                                adapter.submitList(it.data?.items)
                            else list.showProgress()
                        } else if (it.state == State.ERROR) {
                            list.setRefreshing(false)
                            if (it.data?.items != null)
                                adapter.submitList(it.data?.items)
                            else if (adapter.count == 0)
                                list.showError()
                            context?.let { it1 -> Toasts.error(it1, it.message ?: getString(R.string.downlaodFailedCheckConnection)) }
                        }
                    }
                }
            }
            // The Madena branch follows the same steps, keyed to position 1 and the madena fields.
            1 -> {
                if (viewModel.madenaAttractionsState.hasActiveObservers()) {
                    if (viewModel.madenaAttractionsState.value != null) {
                        if (viewModel.madenaAttractionsState.value?.state == State.LOADING) {
                            list.setRefreshing(true)
                            if (viewModel.madenaAttractionsState.value?.data?.items != null)
                                adapter.submitList(viewModel.madenaAttractionsState.value!!.data!!.items)
                            else list.showProgress()
                            return
                        } else if (viewModel.madenaAttractionsState.value?.state == State.ERROR) {
                            list.setRefreshing(false)
                            if ((viewModel.madenaAttractionsState.value?.data?.items?.size ?: 0) > 0)
                                adapter.submitList(viewModel.madenaAttractionsState.value?.data?.items)
                            else list.showError()
                            return
                        } else if (viewModel.madenaAttractionsState.value?.state == State.SUCCESS || viewModel.madenaAttractionsState.value?.state == State.SAVED) {
                            list.setRefreshing(false)
                            adapter.submitList(viewModel.madenaAttractions.value?.items)
                            return
                        }
                        return
                    }
                }
                viewModel.madenaAttractionsState.removeObservers(viewLifecycleOwner)
                viewModel.loadMadenaAttractions().observe(viewLifecycleOwner) {
                    if (tabLayout.selectedTabPosition == 1) {
                        if (it.state == State.LOADING) {
                            list.setRefreshing(true)
                            if (it.data?.items != null)
                                adapter.submitList(it.data?.items)
                            else list.showProgress()
                        } else if (it.state == State.ERROR) {
                            list.setRefreshing(false)
                            if (it.data?.items != null)
                                adapter.submitList(it.data?.items)
                            else if (adapter.count == 0)
                                list.showError()
                            context?.let { it1 -> Toasts.error(it1, it.message ?: getString(R.string.downlaodFailedCheckConnection)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts the load for the selected tab; any position other than 0 reloads Madena.
     */
    override fun retry() {
        when (tabLayout.selectedTabPosition) {
            0 -> viewModel.loadMekkaAttractions()
            else -> viewModel.loadMadenaAttractions()
        }
    }
}
