/*
 * Shows a pull-to-refresh list of tips from TipsViewModel. onViewCreated sets up an adapter whose
 * clicks pass the tapped tip to fragmentsInteractions, observes the view model's tips to fill the
 * list and stop the spinner, then starts a load. Each load observes the LiveData from
 * viewModel.load(): while loading it shows any items already present or a progress view, and on
 * error it shows an error view only when the list is empty, plus a toast. A refresh starts a new
 * load only when the view model is not already loading.
 */
package com.ixnolio.alhaj.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.Tip
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.TipsViewModel

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class TipsFragment : ListFragment<String>(), Injectable {

    @Inject
    lateinit var factory: ViewModelsFactory
    lateinit var viewModel: TipsViewModel
    lateinit var adapter: ListFragment.BaseAdapter<Tip>
    override fun showDivider(): Boolean {
        return true
    }

    /**
     * Returns an empty list; tips reach the screen through the adapter set in onViewCreated.
     */
    override fun getItems(): List<String> {
        return listOf()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(TipsViewModel::class.java)

        adapter = ListFragment.BaseAdapter(context!!, R.layout.list_item_text1)

        list.setAdapter(adapter)

        adapter.setOnItemClickListener {
            fragmentsInteractions?.onTipClicked(adapter.getItem(it))
        }

        viewModel.tips.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it.items)
            list.isRefreshing = false
        })

        // Runs once each time the view is created, before any refresh gesture.
        load()

        list.setRefreshListener {
            // A pull while viewModel.loading is true starts no second request.
            if (!viewModel.loading)
                load()

        }

    }

    private fun load() {
        val liveData = viewModel.load()
        // Every call adds another observer on a new LiveData; it is tied to viewLifecycleOwner, so
        // it is dropped with the view.
        liveData.observe(viewLifecycleOwner, Observer {
            when {
                it.state == State.LOADING -> {
                    list.isRefreshing = true
                    if (it?.data?.items != null) {
                        adapter.submitList(it.data!!.items!!)
                    } else list.showProgress()
                }
                // Only LOADING and ERROR are handled here; any other state leaves the list
                // unchanged.
                it.state == State.ERROR -> {
                    list.isRefreshing = false
                    if (it?.data?.items != null)
                        adapter.submitList(it.data?.items)
                    // The error view appears only when nothing is shown, e.g. an error with no
                    // items and an empty adapter.
                    if (adapter.getCount() == 0)
                        list.showError()
                    context?.apply {
                        // Falls back to the generic download-failed text when the response has no
                        // message.
                        Toasts.error(this,
                                it.message ?: getString(R.string.downlaodFailedCheckConnection)
                        )
                    }
                }
            }
        })

    }

    companion object {
        fun newInstance() = TipsFragment()
    }


}
