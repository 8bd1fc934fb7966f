/*
 * Shows the rituals of one type in a list backed by RitualViewModel, with rows that expand on tap
 * to reveal option buttons. newInstance stores the type in the fragment arguments, and
 * onViewCreated reconciles it with the view model before the first refresh. Two observers feed the
 * adapter: the view model's rituals data, and the data returned by load() on each refresh, which
 * also drives the spinner and the error display. Option taps pass through RitualOptionListener to
 * fragmentsInteractions with the ritual and an option number.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.Ritual
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.RitualViewModel
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import javax.inject.Inject

class RitualsListFragment : ListFragment<Ritual>(), Injectable {
    companion object {
        /**
         * Puts the type under the "type" key, where onCreate reads it back.
         */
        fun newInstance(type: Int): RitualsListFragment {
            val fragment = RitualsListFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }

    /**
     * Zero means no type was given. onViewCreated then takes the view model's type, if that is
     * above zero.
     */
    var type: Int = 0


    /**
     * Must be injected before onViewCreated, because the view model is built with this factory.
     */
    @Inject
    lateinit var factory: ViewModelsFactory
    private lateinit var viewModel: RitualViewModel

    private lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments. A bundle without the key gives 0.
        type = arguments!!.getInt("type")

        // The adapter is built before any view exists. The listener looks up
        // adapter.getItem(itemPosition) at click time, so the position must still be valid in the
        // current list.
        adapter = Adapter(requireContext(), object : RitualOptionListener {
            override fun onOptionClicked(itemPosition: Int, option: Int) {
                fragmentsInteractions?.onRitualClicked(
                    adapter.getItem(itemPosition),
                    option
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the fragment, so the same view model is returned when the view
        // is re-created.
        viewModel = ViewModelProvider(this, factory).get(RitualViewModel::class.java)
        list.itemAnimator = DefaultItemAnimator()
        // Both type steps run before refresh() calls viewModel.load(). For example, newInstance(3)
        // sets the view model's type to 3. A fragment with type 0 whose view model already holds 2
        // adopts 2.
        if (type > 0) viewModel.type = type
        if (type == 0 && viewModel.type > 0) type = viewModel.type
        list.adapter = adapter
        // Bound to viewLifecycleOwner, so the observer goes away with the view. Each emission
        // replaces the whole list and stops the spinner.
        viewModel.rituals.observe(viewLifecycleOwner, Observer { response ->
            adapter.submitList(response.items)
            list.setRefreshing(false)
        })
        refresh()
    }

    override fun refresh() {
        super.refresh()
        // Each refresh adds an observer to the LiveData returned by load(). States other than
        // LOADING and ERROR do nothing here.
        viewModel.load().observe(viewLifecycleOwner, Observer { resource ->
            when(resource.state){
                State.LOADING -> {
                    list.setRefreshing(true)
                    // Any items already carried by a loading resource are shown while the load
                    // runs.
                    resource.data?.items?.let { adapter.submitList(it) }
                }
                State.ERROR -> {
                    list.setRefreshing(false)
                    resource.data?.items?.let { adapter.submitList(it) }
                    // The error view is used only when the adapter reports no items after any data
                    // from the resource has been submitted.
                    if (adapter.count == 0) list.showError()
                    context?.run {
                        // A resource with no message falls back to the string resource.
                        // context?.run skips the toast when no context is attached.
                        Toasts.error(this, resource.message ?: getString(R.string.downlaodFailedCheckConnection))
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Rows are matched by id, and matched rows are compared field by field. Row state is kept by
     * position in expanded.
     */
    inner class Adapter(context: Context, val ritualOptionListener: RitualOptionListener) :
        RecyclerListAdapter<Ritual>(
            context, object : DiffUtil.ItemCallback<Ritual>() {
                override fun areItemsTheSame(oldItem: Ritual, newItem: Ritual): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Ritual,
                    newItem: Ritual
                ): Boolean {
                    // The type and every shown field are compared, so a changed ritual is rebound
                    // when a new list is submitted.
                    return oldItem.type == newItem.type &&
                            oldItem.title == newItem.title &&
                            oldItem.subtitle == newItem.subtitle &&
                            oldItem.details == newItem.details &&
                            oldItem.wajibat == newItem.wajibat &&
                            oldItem.mustahbat == newItem.mustahbat &&
                            oldItem.mahdhurat == newItem.mahdhurat &&
                            oldItem.ahkam == newItem.ahkam &&
                            oldItem.hasAshwat == newItem.hasAshwat
                }
            }) {

        // 16dp converted to pixels
        val padding = (Resources.getSystem().displayMetrics.density * 16).toInt()
        // Holds the adapter positions, not ritual ids, of rows whose options are open.
        val expanded = ArraySet<Int>()

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return Holder(LayoutInflater.from(context).inflate(R.layout.list_item_ritual, parent, false))
        }

        // Returns 1 when the ritual has a subtitle and 2 when the subtitle is null or empty.
        // setData branches on the same value.
        override fun getViewType(position: Int): Int {
            return if(getItem(position).subtitle.isNullOrEmpty()) 2 else 1
        }

        inner class Holder(view: View) : BaseViewHolder<Ritual>(view) {
            val number: TextView = itemView.findViewById(R.id.number)
            val text: TextView = itemView.findViewById(R.id.text)
            val subtitle: TextView = itemView.findViewById(R.id.subtitle)
            val options: View = itemView.findViewById(R.id.options)
            val option1Container: View = itemView.findViewById(R.id.option1Container)
            val option2Container: View = itemView.findViewById(R.id.option2Container)
            val option3Container: View = itemView.findViewById(R.id.option3Container)
            val option4Container: View = itemView.findViewById(R.id.option4Container)
            val option5Container: View = itemView.findViewById(R.id.option5Container)
            val option6Container: View = itemView.findViewById(R.id.option6Container)

            override fun setData(data: Ritual) {
                // The shown number is 1-based, so position 0 reads "1".
                number.text = (adapterPosition + 1).toString()
                text.text = data.title

                if (getViewType(adapterPosition) == 1) {
                    subtitle.text = data.subtitle
                    text.setPadding(padding, padding, padding, 0)
                } else {
                    // Without a subtitle below it, the title also takes bottom padding.
                    subtitle.visibility = View.GONE
                    text.setPadding(padding, padding, padding, padding)
                }

                if (expanded.contains(adapterPosition)) {
                    options.visibility = View.VISIBLE
                } else {
                    options.visibility = View.GONE
                }

                // Tapping toggles the position, then notifyItemChanged rebinds the row so setData
                // updates the options visibility. For example, tapping row 0 adds 0 and shows its
                // options, and a second tap removes 0 and hides them again.
                itemView.setOnClickListener {
                    if (expanded.contains(adapterPosition)) expanded.remove(adapterPosition)
                    else expanded.add(adapterPosition)

                    notifyItemChanged(adapterPosition)
                }

                // Each option container is shown only when its field has content. Options 1–4 and
                // 6 map to details, wajibat, mustahbat, mahdhurat and ahkam, and option 5 maps to
                // hasAshwat. Every click handler reads adapterPosition at click time rather than
                // at bind time.
                if (!data.details.isNullOrEmpty()) {
                    option1Container.visibility = View.VISIBLE
                    option1Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 1)
                    }
                } else {
                    option1Container.visibility = View.GONE
                }
                if (!data.wajibat.isNullOrEmpty()) {
                    option2Container.visibility = View.VISIBLE
                    option2Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 2)
                    }
                } else {
                    option2Container.visibility = View.GONE
                }
                if (!data.mustahbat.isNullOrEmpty()) {
                    option3Container.visibility = View.VISIBLE
                    option3Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 3)
                    }
                } else {
                    option3Container.visibility = View.GONE
                }
                if (!data.mahdhurat.isNullOrEmpty()) {
                    option4Container.visibility = View.VISIBLE
                    option4Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 4)
                    }
                } else {
                    option4Container.visibility = View.GONE
                }
                if (!data.ahkam.isNullOrEmpty()) {
                    option6Container.visibility = View.VISIBLE
                    option6Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 6)
                    }
                } else {
                    option6Container.visibility = View.GONE
                }
                if (data.hasAshwat) {
                    option5Container.visibility = View.VISIBLE
                    option5Container.setOnClickListener {
                        ritualOptionListener.onOptionClicked(adapterPosition, 5)
                    }
                } else {
                    option5Container.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The fragment's implementation turns the position back into a Ritual through the adapter
     * before forwarding it.
     */
    interface RitualOptionListener {
        fun onOptionClicked(itemPosition: Int, option: Int)
    }

    /**
     * Always asks for dividers between rows.
     */
    override fun showDivider(): Boolean {
        return true
    }

    /**
     * Returns no items. Rows reach the list only through adapter.submitList in the observers
     * above.
     */
    override fun getItems(): List<Ritual> {
        return emptyList()
    }

}
