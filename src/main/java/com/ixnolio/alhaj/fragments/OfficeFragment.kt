/*
 * Loads office branches through OfficeBranchViewModel and lists them with a diffing adapter.
 * Tapping a branch opens a dialog that either shows its location or dials its phone. Rows arrive
 * two ways: the view model's data LiveData, and the LiveData returned by load(), which fetch
 * observes. The State of that LiveData drives the refresh spinner, the adapter contents and error
 * display. The view model and adapter must be created before fetch runs, because fetch uses both.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.OfficeBranch
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.OfficeBranchViewModel
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import javax.inject.Inject

class OfficeFragment : ListFragment<OfficeBranch>(), Injectable {

    @Inject
    lateinit var factory: ViewModelsFactory
    private lateinit var viewModel: OfficeBranchViewModel
    private lateinit var adapter: Adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is injected before this point via Injectable. Scoping the provider to this
        // fragment returns the same view model instance each time the view is rebuilt.
        viewModel = ViewModelProvider(this, factory).get(OfficeBranchViewModel::class.java)
        adapter = Adapter(context)
        // Any emission stops the spinner. Rows are replaced only by a non-empty list, so null or
        // empty data keeps what is already shown.
        viewModel.data.observe(viewLifecycleOwner, {
            list.isRefreshing = false
            if (it.items != null) {
                if (it.items!!.isNotEmpty())
                    adapter.submitList(it.items)
            }

        })
        // Loads only when the adapter has no rows yet.
        if (adapter.count == 0) fetch()
        list.adapter = adapter
        adapter.setOnItemClickListener { position ->
            if (!(isAdded && position >= 0 && position < adapter.count)) return@setOnItemClickListener
            if (adapter.getItem(position) != null) {
                val branch = adapter.getItem(position)!!
                val dialog = AppCompatDialog(requireContext())
                val layout = ListView(requireContext())
                layout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val items = listOf(
                    requireContext().getString(R.string.offices_show_location),
                    requireContext().getString(R.string.offices_call_number),
                )
                layout.adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.list_item_text1,
                    R.id.text1, items
                )
                // The clicked index follows the order of items: 0 shows the location and 1 dials
                // the phone.
                layout.setOnItemClickListener { parent, view, li, id ->
                    when (li) {
                        // Passes longitude first, then latitude.
                        0 -> fragmentsInteractions!!.onMapClicked(branch.lng, branch.lat)

                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        1 -> requireActivity().startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", branch.phone, null)
                            )
                        )
                    }
                    // The dialog closes after either choice.
                    dialog.dismiss()
                }
                dialog.setContentView(layout)
                dialog.show()
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // A manual refresh requests the data again.
        fetch()

    }

    /**
     * Starts empty; every row comes from the view model.
     */
    override fun getItems(): List<OfficeBranch> = emptyList()

    private fun fetch() {
        viewModel.load().observe(viewLifecycleOwner, {
            when {
                // While loading, any non-empty data already attached to the result is shown under
                // the running spinner.
                it.state === State.LOADING -> {
                    list.isRefreshing = true
                    if (it.data?.items != null)
                        if (it.data!!.items!!.isNotEmpty())
                            adapter.submitList(it.data!!.items)
                }
                // On error, rows already shown are kept. With none, non-empty cached data is used,
                // and otherwise the error view is shown. The toast appears in every error case.
                it.state == State.ERROR     -> {
                    list.isRefreshing = false
                    if (adapter.count == 0) {
                        if (it.data?.items != null) {
                            if (it.data!!.items!!.isNotEmpty())
                                adapter.submitList(it.data!!.items)
                            else list.showError()
                        } else list.showError()
                    }

                    Toasts.error(context, it.message)
                }
                else                        -> list.isRefreshing = false
            }
        })
    }

    class Adapter(context: Context?) :
        RecyclerListAdapter<OfficeBranch>(
            context,
            object : DiffUtil.ItemCallback<OfficeBranch>() {
                /**
                 * Rows are matched by id. Contents compare only title, address and phone, the
                 * fields the Holder displays, so changes to other fields do not rebind a row.
                 */
                override fun areItemsTheSame(
                    oldItem: OfficeBranch,
                    newItem: OfficeBranch
                ): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: OfficeBranch,
                    newItem: OfficeBranch
                ): Boolean =
                    oldItem.title == newItem.title && oldItem.address == newItem.address &&
                        oldItem.phone == newItem.phone
            }
        ) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
            Holder(LayoutInflater.from(context).inflate(R.layout.list_item_office, parent, false))

        inner class Holder(itemView: View) : BaseViewHolder<OfficeBranch>(itemView) {
            var title: TextViewBold = itemView.findViewById(R.id.title)
            var address: TextView = itemView.findViewById(R.id.address)
            var phone: TextView = itemView.findViewById(R.id.phoneNumber)
            override fun setData(data: OfficeBranch) {
                super.setData(data)
                title.text = data.title
                address.text = data.address
                phone.text = data.phone
            }
        }
    }

}
