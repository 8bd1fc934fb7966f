/*
 * Shows a list of Health entries, loaded through a HealthViewModel built from the injected
 * factory. onViewCreated creates the view model and adapter, submits items whenever the view
 * model's data changes, starts a load only while the adapter is empty, and passes a clicked item's
 * id to fragmentsInteractions. refresh and fetch both observe load(): on LOADING they show the
 * refresh indicator and any items already present, and on ERROR they show the error view only if
 * no rows are displayed.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.Health
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.HealthViewModel
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import javax.inject.Inject

class HealthFragment : ListFragment<Health>(), Injectable {

    private lateinit var viewModel: HealthViewModel
    /**
     * Returns no items; the rows shown here arrive only through adapter.submitList.
     */
    override fun getItems(): List<Health> = emptyList()
    private lateinit var adapter: Adapter
    @Inject
    lateinit var factory: ViewModelsFactory

    override fun showDivider(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this,factory).get(HealthViewModel::class.java)
        adapter = Adapter(context)

        viewModel.data.observe(viewLifecycleOwner){
            list.setRefreshing(false)
            // A null or empty item list is ignored, so existing rows stay rather than being
            // cleared.
            if(it.items?.isNotEmpty() == true){
                adapter.submitList(it.items)
            }
        }

        // The adapter was just created, so fetch runs only when no rows are present.
        if (adapter.count == 0)
            fetch()

        list.setAdapter(adapter)

        adapter.setOnItemClickListener{
            //navigate to details
            val item = adapter.getItem(it)
            if (fragmentsInteractions != null) {
                fragmentsInteractions!!.onHealthClicked(item?.id!!)
            }

        }
    }

    override fun refresh() {
        viewModel.load().observe(viewLifecycleOwner){response->
            if (response.state == State.LOADING) {
                list.setRefreshing(true)
                // Data attached to a LOADING response is shown at once, so rows appear before
                // loading finishes.
                if(response.data?.items?.isNotEmpty() == true){
                    adapter.submitList(response.data!!.items)
                }
            } else {
                if(response.state == State.ERROR){
                    list.setRefreshing(false)
                    // Rows already on screen are kept after a failed refresh; the error view
                    // appears only over an empty list.
                    if(adapter.count == 0){
                        list.showError()
                    }
                } else{
                    list.setRefreshing(false)
                }
            }
        }
    }

    private fun fetch() {
        viewModel.load().observe(viewLifecycleOwner){response->
            if (response.state == State.LOADING) {
                list.setRefreshing(true)
                if(response.data?.items?.isNotEmpty() == true){
                    adapter.submitList(response.data!!.items)
                }
            } else {
                if(response.state == State.ERROR){
                    list.setRefreshing(false)
                    if(adapter.count == 0){
                        // An error response can still carry data: non-empty items are shown, and
                        // only null data leads to showError, so data with an empty list shows
                        // neither rows nor the error view.
                        if(response.data != null){
                            if(response.data?.items?.isNotEmpty() == true){
                                adapter.submitList(response.data!!.items)
                            }
                        }else{
                            list.showError()
                        }
                    }
                    // The toast appears for every error, even when rows are displayed.
                    Toasts.error(context, response.message)
                } else{
                    list.setRefreshing(false)
                }
            }
        }
    }

    class Adapter(context: Context?) :
        RecyclerListAdapter<Health>(context, object : DiffUtil.ItemCallback<Health>() {
            override fun areItemsTheSame(oldItem: Health, newItem: Health): Boolean {
                // Rows are matched by id, so an entry whose title changes under the same id is
                // updated in place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Health, newItem: Health): Boolean {
                // Only the title is compared, as it is the only field Holder renders.
                return oldItem.title == newItem.title
            }
        }) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
            Holder(
                LayoutInflater.from(context).inflate(R.layout.list_item_text1, parent, false)
            )

        inner class Holder(itemView: View) : BaseViewHolder<Health>(itemView) {
            var textView: TextViewBold

            init {
                // The cast throws if text1 in list_item_text1 is not a TextViewBold.
                textView = itemView.findViewById(R.id.text1) as TextViewBold
            }

            override fun setData(data: Health) {
                super.setData(data)
                textView.text = data.title
            }
        }
    }


}
