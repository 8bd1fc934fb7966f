/*
 * Shows ritual types for the doctrine chosen in a row of tabs. onViewCreated sets up the list,
 * gets RitualViewModel and observes loadDoctrines(). Each success, each load that already has
 * items and each error rebuilds the tabs through loadTabs and selects a tab, matching
 * viewModel.currentTabTag where it can. Selecting a tab stores its doctrine id and asks the view
 * model for that doctrine's types, and the ritualTypes observer refills the adapter. Tapping a row
 * passes the type id to the host activity through FragmentsInteractions.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.listener.FragmentsInteractions
import com.ixnolio.alhaj.model.Docrine
import com.ixnolio.alhaj.model.RitualType
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.RitualViewModel
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import javax.inject.Inject

@Suppress("Deprecated_in_Java", "UNCHECKED_CAST")
class RitualFragment : Fragment(), Injectable {

    /**
     * The views bound by ButterKnife here are set in onCreateView and released in onDestroyView,
     * so they are usable only while the view exists.
     */
    @BindView(R.id.list)
    lateinit var list: EasyRecyclerView

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.appBarContainer)
    lateinit var appBarContainer: AppBarLayout

    /**
     * Set through Injectable and read in onViewCreated, so it must be present before that call.
     */
    @Inject
    lateinit var factory: ViewModelsFactory

    /**
     * The view model is scoped to this fragment through ViewModelProvider, so currentTabTag
     * outlives view recreation.
     */
    private lateinit var viewModel: RitualViewModel

    lateinit var unbinder: Unbinder

    private lateinit var adapter: Adapter<RitualType>
    /**
     * Set in onAttach and cleared in onDetach. The call with ?. in Holder drops clicks that come
     * while it is null.
     */
    var fragmentInteraction: FragmentsInteractions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Rebuilds the tab row from the doctrines, one tab each, tagged with the doctrine id. Callers
     * clear the old tabs first.
     */
    private fun loadTabs(data: List<Docrine>){

        // A first doctrine with id 0 means there are no categories: hide the tabs and load all types
        if(data.isNotEmpty() && data[0].id==0){
            // This returns before any tab is added, so tabCount stays 0 and the callers' matching
            // loops find nothing.
            appBarContainer.visibility = View.GONE
            viewModel.loadTypes()
            return
        }
        val scale = requireContext().resources.displayMetrics.density
        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.createFromAsset(
            requireActivity().assets,
            "fonts/NotoKufiArabic-Bold.ttf"
        )
        // Titles are measured at 16 px and then multiplied by density below, which gives an
        // estimate for a 16 dp title.
        paint.textSize = 16f
        val tabpadding = (32 * scale).toInt()

        // Full screen width in pixels, the limit that the estimated tab widths are checked
        // against.
        val w = Resources.getSystem().displayMetrics.widthPixels


        // Estimated total width of all tab titles, used to choose between scrollable and fixed tabs
        var total = 0f
        for (index in data.indices) {
            val tab = tabLayout.newTab()
            val tabView = NotificationsFragment.TabView(context= requireContext())
            tabView.titleTextView.text = data[index].name
            // The tag holds the doctrine id as an Int. It is matched against currentTabTag and
            // passed to loadTypes when the tab is selected.
            tab.tag = data[index].id
            // Example at density 2: a title measuring 40 adds 80 + 64 + 8 = 152 px. The !! throws
            // if a doctrine has no name.
            total+= (paint.measureText(data[index].name!!) * scale) + tabpadding + 4*scale
            tab.customView = tabView
            tab.view.setOnClickListener {
            }
            tabLayout.addTab(tab)
        }
        viewModel.ritualTypes.observe(viewLifecycleOwner){
            adapter.removeAll()
            adapter.addAll(it)
        }
        // The first tab calls hideStart and the last calls hideEnd. With one doctrine, both calls
        // go to the same view.
        if(data.isNotEmpty()){
            (tabLayout.getTabAt(0)?.customView  as NotificationsFragment.TabView).hideStart()
            (tabLayout.getTabAt(data.size - 1)?.customView  as NotificationsFragment.TabView).hideEnd()
        }

        // Example: three tabs of 152 px total 456, under a 1080 px screen, so the tabs are fixed
        // and fill the row. Once the total reaches the screen width, the row scrolls instead.
        if(total>=w){
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }else{
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.rituals_fragment, container, false)
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before any observer below fires, because the ritualTypes observers write into
        // it.
        adapter = Adapter(requireContext())
        list.setLayoutManager(LinearLayoutManager(context))
        list.adapter = adapter
        // The divider height is density cut to an Int, for example 1 px at density 1.5 and 3 px at
        // density 3.
        list.addItemDecoration(DividerDecoration(Color.BLACK, Resources.getSystem().displayMetrics.density.toInt()))

        list.setEmptyView(R.layout.list_empty_view)
        list.progressView = ProgressBar(context)
        // The progress view stays until data arrives or showError is called.
        list.showProgress()

        list.setErrorView(R.layout.list_error_layout)
        list.errorView.findViewById<View>(R.id.retry).setOnClickListener { }

        viewModel = ViewModelProvider(this, factory).get(RitualViewModel::class.java)
        viewModel.doctrines.removeObservers(viewLifecycleOwner)
        if(savedInstanceState!=null) {
            // Restore the tabs once after recreation and reselect the previously selected tab
            viewModel.doctrines.observe(viewLifecycleOwner, object : Observer<ListResponse<Docrine>> {
                override fun onChanged(it: ListResponse<Docrine>) {
                    tabLayout.removeAllTabs()
                    loadTabs(it.items)
                    for (i in 0 until tabLayout.tabCount) {
                        if (viewModel.currentTabTag == tabLayout.getTabAt(i)?.tag) {
                            // Posting the selection puts it after the tabs have just been
                            // re-added. The loop has no break, so when tags repeat, the last match
                            // wins.
                            tabLayout.post { tabLayout.selectTab(tabLayout.getTabAt(i)) }
                        }
                    }
                    viewModel.doctrines.removeObserver(this)
                }
            })
        }else{
            viewModel.doctrines.observe(viewLifecycleOwner) { }
        }

        viewModel.loadDoctrines().observe(viewLifecycleOwner) {
            when (it.state) {
                State.SUCCESS -> {
                    list.isRefreshing = false
                    tabLayout.removeAllTabs()
                    loadTabs(it.data!!.items)
                    Log.e("TAG", "viewModel.currentTabTag: ${viewModel.currentTabTag}")
                    // When no tab carries the saved tag, the first tab is selected instead.
                    var tabSelected = false
                    for (i in 0 until tabLayout.tabCount){
                        if (viewModel.currentTabTag == tabLayout.getTabAt(i)?.tag){
                            tabLayout.post { tabLayout.selectTab(tabLayout.getTabAt(i)) }
                            tabSelected = true
                            break
                        }
                    }
                    if (!tabSelected){
                        tabLayout.post { tabLayout.selectTab(tabLayout.getTabAt(0)) }
                    }
                }
                State.LOADING -> {
                    list.isRefreshing = true
                    // While loading, cached doctrines are shown right away and the first tab is
                    // selected.
                    if(it.data?.items!=null && it.data?.items!!.isNotEmpty()) {
                        tabLayout.removeAllTabs()
                        loadTabs(it.data?.items!!)
                        tabLayout.post {
                            tabLayout.selectTab(tabLayout.getTabAt(0))
                        }
                    }
                }
                State.ERROR -> {
                    list.isRefreshing = false
                    if(it.data?.items!=null && it.data?.items!!.isNotEmpty()) {
                        tabLayout.removeAllTabs()
                        loadTabs(it.data?.items!!)
                    }
                    // The error view replaces the list only when no rows are loaded. Otherwise the
                    // old rows stay, and only the toast is shown.
                    if (adapter.count==0)
                    list.showError()
                    // Once detached, context is null, so no toast is shown.
                    context?: return@observe
                    Toasts.error(context as Context, it.message?: getString(R.string.downlaodFailedCheckConnection))

                }
                else -> {}
            }
        }



        viewModel.ritualTypes.observe(viewLifecycleOwner) {
            adapter.removeAll()
            adapter.addAll(it)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("TAG", "onTabSelected: " + tab?.tag.toString())
                // Adding the first tab to an empty TabLayout selects it, so this callback runs
                // with tabCount 1 while loadTabs is still running. The guard keeps that automatic
                // selection from overwriting the saved currentTabTag.
                if (tabLayout.tabCount > 1) {
                    viewModel.currentTabTag = tab?.tag!!
                }
                (tab?.customView as NotificationsFragment.TabView).titleTextView
                    .setTextColor(ContextCompat.getColor(context!!, R.color.mainGreen))

                // Loads the types for this doctrine id. The ritualTypes observers then clear the
                // adapter and refill it.
                viewModel.loadTypes(id = tab?.tag as Int)
            }

            // The title of an unselected tab goes back to grey, the opposite of the green set on
            // selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as NotificationsFragment.TabView).titleTextView
                    .setTextColor(ContextCompat.getColor(context!!, R.color.md_grey700))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * The class is inner so that Holder can reach fragmentInteraction. T is not used, and items
     * are always RitualType.
     */
    inner class Adapter<T>(context: Context) : RecyclerArrayAdapter<RitualType>(context) {

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val view = LayoutInflater.from(context).inflate(R.layout.list_item_ritual_type, parent, false)
            return Holder(view)
        }

        inner class Holder(val view: View) : BaseViewHolder<RitualType>(view) {
            val textView: TextViewBold = view.findViewById(R.id.text1)

            override fun setData(data: RitualType) {
                textView.text = data.name
                // The listener is set again on each bind, so a recycled row reports the id of the
                // item it now shows.
                view.setOnClickListener {
                    fragmentInteraction?.onRitualsListClicked(data.id)
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host doesn't implement FragmentsInteractions, this cast throws
        // ClassCastException.
        fragmentInteraction = context as FragmentsInteractions?

    }

    override fun onDetach() {
        super.onDetach()
        fragmentInteraction = null
    }

    override fun onDestroyView() {
        // The bindings are released before super, while the fragment still holds its view.
        unbinder.unbind()
        super.onDestroyView()
    }

}
