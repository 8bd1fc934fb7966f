/*
 * Base class for simple list screens. It inflates `list_fragment`, binds the `EasyRecyclerView`
 * with ButterKnife and lays it out vertically, with an optional black divider. It shows a progress
 * view until a subclass supplies data, and routes pull-to-refresh to `refresh()`. The host context
 * must implement `FragmentsInteractions`; it is captured in `onAttach` and cleared in `onDetach`.
 * `BaseAdapter` renders each item's `toString()` into a single text view.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.listener.FragmentsInteractions
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration

abstract class ListFragment<T> : Fragment() {

    var fragmentsInteractions: FragmentsInteractions? = null
    @BindView(R.id.list)
    lateinit var list: EasyRecyclerView
    lateinit var unbinder: Unbinder
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.list_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        list.layoutManager = LinearLayoutManager(context)
        if (showDivider()) {
            // The system display density, cut to an integer, is the divider thickness in pixels. A
            // density of 2.75 gives 2, and a density below 1 gives 0.
            val size: Int = Resources.getSystem().getDisplayMetrics().density.toInt()
            list.addItemDecoration(DividerDecoration(Color.BLACK, size))
        }
        list.setProgressView(ProgressBar(context))
        list.setRefreshListener {
            refresh()
        }
        // The progress view stays until a subclass gives the list data or another state.
        list.showProgress()
        return view
    }

    override fun onDestroyView() {
        // Unbinding before `super` releases the ButterKnife references along with the destroyed
        // view.
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws `ClassCastException` when the host does not implement
        // `FragmentsInteractions`.
        fragmentsInteractions = context as FragmentsInteractions
    }

    override fun onDetach() {
        super.onDetach()
        this.fragmentsInteractions = null
    }

    abstract fun getItems(): List<T>

    /**
     * Does nothing by default; subclasses override it to reload on pull-to-refresh.
     */
    open fun refresh() {

    }

    /**
     * Subclasses return false to skip adding the divider decoration.
     */
    open fun showDivider(): Boolean {
        return true
    }

    /**
     * `itemLayout` must contain a `TextViewBold` with id `text1`, because `Holder` looks it up.
     */
    class BaseAdapter<T>(context: Context, var itemLayout: Int = R.layout.list_item_text1) : RecyclerArrayAdapter<T>(context) {
        inner class Holder(view: View) : BaseViewHolder<T>(view) {
            val textView: TextViewBold = view.findViewById(R.id.text1)
            override fun setData(data: T?) {
                // A null item throws here, because of `!!`.
                textView.text = data!!.toString()
            }
        }

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val view = LayoutInflater.from(context).inflate(itemLayout, parent, false)
            return Holder(view)
        }

    }

    companion object {
        fun newInstance(): QuranFragment = QuranFragment()
    }
}
