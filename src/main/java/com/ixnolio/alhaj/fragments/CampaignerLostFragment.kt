/*
 * Shows the campaigner's lost-item reports in a refreshable list, backed by a view model that is
 * set up with the current account. onViewCreated links the view model's data stream to the
 * adapter, loads once when the adapter is empty, and sends a row's coordinates to the host when it
 * is tapped. refresh and fetch each observe a new load: while loading they show the spinner and
 * any cached rows, and on error they fall back to an error view. Each row not yet found has a
 * button that asks for confirmation, asks the view model to mark it found, and redraws that row by
 * id as the request moves on.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.LostItem
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.Dialogs
import com.ixnolio.alhaj.viewModels.CampaignerLostViewModel
import com.ixnolio.alhaj.widgets.Button
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import javax.inject.Inject

class CampaignerLostFragment : ListFragment<LostItem>(), Injectable {
    @Inject
    lateinit var factory: ViewModelsFactory

    lateinit var viewModel: CampaignerLostViewModel

    /**
     * Created in onViewCreated, and later code dereferences it with !!, so no other member may run
     * before the view exists.
     */
    private var adapter: Adapter? = null

    /**
     * Returns no items; rows reach the list only through the adapter's submitList calls in this
     * class.
     */
    override fun getItems(): List<LostItem> {
        return emptyList()
    }

    override fun showDivider(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[CampaignerLostViewModel::class.java]
        // Throws if no account is signed in, and must run before data or load are used.
        viewModel.init(HajApp.getAccount()!!)
        adapter = Adapter(context)
        // Every emission stops the spinner and replaces the adapter's whole list with the response
        // items.
        viewModel.data.observe(viewLifecycleOwner) { listResponse: ListResponse<LostItem> ->
            list.setRefreshing(false)
            adapter!!.submitList(listResponse.items)
        }
        // Starts a load only when the adapter holds no rows yet.
        if (adapter!!.count == 0) fetch()
        list.setAdapter(adapter)
        // The callback gets a row position; the item there must be non-null, and its longitude and
        // latitude reach the host only when an interactions listener is attached.
        adapter!!.setOnItemClickListener { i: Int ->
            val data = adapter!!.getItem(i)
            if (fragmentsInteractions != null) fragmentsInteractions!!.onMapClicked(
                data!!.longitude, data.latitude
            )
        }
    }

    // True only when every string is non-null and non-empty.
    private fun checkStrings(vararg args: String?): Boolean {
        for (s in args) if (s.isNullOrEmpty()) return false
        return true
    }

    override fun refresh() {
        // Each call observes a newly returned load, tied to the view lifecycle. While loading it
        // shows any cached items, and on error it shows the error view only if the list is still
        // empty. Other states are ignored here.
        viewModel.load().observe(viewLifecycleOwner) { listResponseResource: Resource<ListResponse<LostItem>> ->
            if (listResponseResource.state === State.LOADING) {
                list.setRefreshing(true)
                if (listResponseResource.data != null) adapter!!.submitList(
                    listResponseResource.data!!.items
                )
            } else if (listResponseResource.state === State.ERROR) {
                list.setRefreshing(false)
                if (adapter!!.count == 0) list.showError()
            }
        }
    }

    private fun fetch() {
        viewModel.load().observe(viewLifecycleOwner) { listResponseResource: Resource<ListResponse<LostItem>> ->
            if (listResponseResource.state === State.LOADING) {
                list.setRefreshing(true)
                if (listResponseResource.data != null) adapter!!.submitList(
                    listResponseResource.data!!.items
                )
            } else if (listResponseResource.state === State.ERROR) {
                list.setRefreshing(false)
                // Unlike refresh, an empty list on error first falls back to cached items if the
                // resource carries any. The toast below is shown for every error, whether or not
                // rows are visible.
                if (adapter!!.count == 0) {
                    if (listResponseResource.data != null) adapter!!.submitList(
                        listResponseResource.data!!.items
                    ) else list.showError()
                }
                Toasts.error(context, listResponseResource.message)
            }
        }
    }

    inner class Adapter(context: Context?) : RecyclerListAdapter<LostItem>(
        context, object : DiffUtil.ItemCallback<LostItem>() {
            /**
             * Rows are matched by id, and their contents count as changed when the name, found
             * or time differs.
             */
            override fun areItemsTheSame(oldItem: LostItem, newItem: LostItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LostItem, newItem: LostItem): Boolean {
                return oldItem.name == newItem.name && oldItem.found == newItem.found &&
                    oldItem.time == newItem.time
            }
        }) {
        // Every row uses the same list_item_lost layout, whatever the view type.
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_lost, parent, false))
        }

        // Scans the current rows in order and redraws the first one whose id matches. It does
        // nothing if no row has that id, for example after the list was replaced. A null id
        // matches a row with a null id.
        private fun notifyItemWithId(id: Int?) {
            for (i in 0 until count) {
                if (getItem(i)?.id == id) {
                    notifyItemChanged(i)
                    return
                }
            }
        }

        inner class Holder(v: View) : BaseViewHolder<LostItem?>(v) {
            /**
             * Ids with a found request in flight: added on LOADING and removed on SUCCESS or
             * ERROR. Each holder keeps its own set.
             */
            var loadingItems = ArraySet<Int?>()

            var textView: TextViewBold
            var time: TextView
            var found: TextViewBold
            var button: Button

            init {
                textView = itemView.findViewById(R.id.name)
                time = itemView.findViewById(R.id.time)
                found = itemView.findViewById(R.id.found)
                button = itemView.findViewById(R.id.button)
            }

            /**
             * The item must be non-null. A found row shows the found label, hides the button and
             * disables the row; otherwise the reverse applies.
             */
            override fun setData(data: LostItem?) {
                super.setData(data)
                textView.text = data!!.name
                time.text =
                    DateUtils.formatDateAndTime(
                        data.time
                    )
                if (data.found) {
                    found.visibility = View.VISIBLE
                    button.visibility = View.GONE
                    this.itemView.isEnabled = false
                } else {
                    found.visibility = View.GONE
                    button.visibility = View.VISIBLE
                    this.itemView.isEnabled = true
                    // The listener is set again on every bind, so it always refers to the item
                    // currently bound to this holder.
                    button.setOnClickListener {
                        Dialogs.confirmDialog(
                            this.context,
                            getString(R.string.ishajFound) + " " + data.name + " " + getString(
                                R.string.questionMark
                            ),
                            object : Dialogs.ConfirmDialogListener {
                                override fun onYes() {
                                    // Each confirmation starts its own request with its own
                                    // observer, so confirming twice sends two requests.
                                    val ld = viewModel.hajFound(data.id)
                                    ld.observe(viewLifecycleOwner) { response: Resource<*> ->
                                        when (response.state) {
                                            State.SUCCESS -> {
                                                loadingItems.remove(data.id)
                                                // The item is changed in place rather than through a
                                                // new list, so the row is redrawn explicitly by id
                                                // to show the found state.
                                                data.found = true
                                                notifyItemWithId(data.id)
                                            }

                                            State.LOADING -> {
                                                loadingItems.add(data.id)
                                                notifyItemWithId(data.id)
                                            }

                                            State.ERROR -> {
                                                loadingItems.remove(data.id)
                                                notifyItemWithId(data.id)
                                                // Uses the server message when there is one,
                                                // otherwise the generic connection-failure text.
                                                Toasts.error(
                                                    this@Holder.context,
                                                    if (response.message != null) response.message else getString(
                                                        R.string.downlaodFailedCheckConnection
                                                    )
                                                )
                                            }

                                            else -> {}
                                        }
                                    }
                                }

                                override fun onNo() {}
                            }).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its data only from the view model in
         * onViewCreated.
         */
        fun newInstance(): CampaignerLostFragment {
            return CampaignerLostFragment()
        }
    }
}
