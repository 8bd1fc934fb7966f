/*
 * Shows religious questions and answers for two schools, one tab each, in a single shared list.
 * Selecting a tab puts that tab's adapter on the list and asks the view model to load its
 * questions. Both view-model streams are observed for the whole view lifetime, and each one writes
 * to the list only while its own adapter is attached. Retrying reloads whichever tab is selected.
 * Each row shows a numbered title, the question and the answer.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.model.ReligiousQuestion
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.ReligiousMattersViewModel
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

class ReligiousMattersFragment : TabsFragment(),
    Injectable
{
    companion object
    {
        fun newInstance() : ReligiousMattersFragment
        {
            return ReligiousMattersFragment()
        }
    }

    private lateinit var jafariAdapter: Adapter
    private lateinit var hanafiAdapter: Adapter
    private lateinit var viewModel: ReligiousMattersViewModel

    override fun getTabs(): List<String>
    {
        // Tab order matters: position 0 is bound to jafariAdapter and loadJafari, and every other
        // position to hanafiAdapter and loadHanafi.
        return  listOf(
            getString(R.string.jafari_school),
            getString(R.string.hanafi_school)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and created before the view exists, so the
        // observers set up in onViewCreated can rely on it.
        viewModel = ViewModelProvider(this, factory)[ReligiousMattersViewModel::class.java]
        // Both adapters are fields created once per fragment instance, so each keeps its items
        // when the view is destroyed and recreated.
        jafariAdapter = Adapter(requireContext())
        hanafiAdapter = Adapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        this.list.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )

        this.list.itemAnimator = DefaultItemAnimator()
        this.list.setRefreshListener(null)

        // Both observers drive the same list view, so each one only updates it while its adapter
        // is the one shown.
        viewModel.jafariQuestions.observe(viewLifecycleOwner) {
            // While neither adapter is attached, for example before any tab is selected, every
            // emission is dropped. Emissions for the hidden tab are also lost, but reselecting
            // that tab calls its load method again.
            if (list.adapter !== jafariAdapter) return@observe
            when (it!!.state)
            {
                State.SUCCESS ->
                {
                    // An empty successful result shows the empty view and leaves the adapter's
                    // previous items in place.
                    if (it.data!!.items.isEmpty())
                    {
                        list.showEmpty()
                        return@observe
                    }
                    list.showRecycler()
                    // Clearing before adding makes repeated loads replace the rows instead of
                    // appending duplicates.
                    jafariAdapter.clear()
                    jafariAdapter.addAll(it.data!!.items)
                }

                State.LOADING ->
                {
                    list.showProgress()
                }

                State.ERROR ->
                {
                    list.showError()
                }

                State.EMPTY ->
                {
                    list.showEmpty()
                }
                else -> {}
            }
        }

        viewModel.hanafiQuestions.observe(viewLifecycleOwner) {
            if (list.adapter !== hanafiAdapter) return@observe
            when (it!!.state)
            {
                State.SUCCESS ->
                {
                    if (it.data!!.items.isEmpty())
                    {
                        list.showEmpty()
                        return@observe
                    }
                    list.showRecycler()
                    hanafiAdapter.clear()
                    hanafiAdapter.addAll(it.data!!.items)
                }

                State.LOADING ->
                {
                    list.showProgress()
                }

                State.ERROR ->
                {
                    list.showError()
                }

                State.EMPTY ->
                {
                    list.showEmpty()
                }
                else -> {}
            }
        }
    }

    override fun retry()
    {
        super.retry()
        // Position 0 reloads the first school and any other position reloads the second, matching
        // onTabSelected.
        if (tabLayout.selectedTabPosition == 0) viewModel.loadJafari()
        else viewModel.loadHanafi()
    }

    override fun onTabSelected(tab: TabLayout.Tab)
    {
        when (tab.position)
        {
            0 ->
            {
                // The adapter is attached before the load starts, so the observer's identity check
                // passes for the states that load produces.
                this.list.adapter = jafariAdapter
                viewModel.loadJafari()
            }

            else ->
            {
                this.list.adapter = hanafiAdapter
                viewModel.loadHanafi()
            }
        }
    }

    // Holds one school's questions. A view holder binds each row from the item at its position.
    inner class Adapter(context: Context) : RecyclerArrayAdapter<ReligiousQuestion>(context)
    {
        val expanded: MutableSet<Int> = LinkedHashSet()

        inner class Holder(view: View) : BaseViewHolder<ReligiousQuestion>(view)
        {
            var title: TextView = itemView.findViewById(R.id.title)
            var answer: TextView = itemView.findViewById(R.id.answer)
            var question: TextView = itemView.findViewById(R.id.question)

            override fun setData(data: ReligiousQuestion)
            {
                // dataPosition is zero-based, so 1 is added. For example, the third item
                // (dataPosition 2) gets the title س with a superscript 3, followed by " :".
                val position = dataPosition + 1
                val s = "س<sup>$position</sup>"

                // The two-argument Html.fromHtml only exists from API 24 (N). Older devices get
                // the same number as plain text with no superscript.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    title.text = TextUtils.concat(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY), " :")
                } else
                {
                    title.text = "س$position :"
                }

                question.text = data.questions
                answer.text = data.answers
            }
        }

        /**
         * Every row uses the same layout, whatever viewType is. The view is not attached to the
         * parent here because the RecyclerView attaches it itself.
         */
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>
        {
            return Holder(
                LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.list_item_religious_matters,
                        parent,
                        false
                    )
            )
        }
    }
}
