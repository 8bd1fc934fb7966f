/*
 * Shows the notification list for the current account under a tab bar whose first tab is an
 * icon-only "all" tab, followed by one text tab per notification type. The tab types come from
 * getTabs, and tab position p (p ≥ 1) maps to types[p - 1]. Selecting a tab, retrying or pulling
 * to refresh resets the view model's page to 1 and calls fetch. fetch observes the first page,
 * builds a fresh adapter, and then wires the view model's load-more stream so later pages are
 * appended to the same adapter. The host activity must implement FragmentsInteractions, which
 * receives the id of a tapped notification.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.adapter.NotificationsListAdapter
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.listener.FragmentsInteractions
import com.ixnolio.alhaj.model.NotificationType
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.NotificationsResponse
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.AccountType
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.viewModels.NotificationsViewModel
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import javax.inject.Inject

class NotificationsFragment: Fragment(), Injectable {


    /**
     * Created in onCreate from the injected factory, so factory must be set before onCreate runs;
     * every fetch, refresh and load-more goes through it.
     */
    lateinit var viewModel: NotificationsViewModel
    /**
     * Set in onAttach and cleared in onDetach; the item click handlers dereference it with !!, so
     * a click only works while the fragment is attached.
     */
    private  var mListener: FragmentsInteractions? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var list: EasyRecyclerView
    /**
     * Replaced with a new instance on every first-page result; the load-more callbacks always act
     * on whichever adapter is stored here at the time they run.
     */
    private var adapter: NotificationsListAdapter? = null
    /**
     * Overwritten by getTabs according to the account, so tab indexes are only valid against this
     * list after getTabs has run.
     */
    var types  = NotificationType.all()
    @Inject lateinit var factory: ViewModelsFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The list and tab views are looked up before afterCreate, which reads both fields.
        val mView: View = inflater.inflate(R.layout.fragment_notifications, container, false)

        list = mView.findViewById(R.id.list)

        tabLayout = mView.findViewById(R.id.tabs)

        afterCreate(mView)

        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(
            this, factory
        ).get(NotificationsViewModel::class.java)
        val args = arguments


    }



    /**
     * Builds the tabs, chooses fixed or scrollable mode from an estimated total width, wires tab
     * selection, configures the list's progress, empty and error states, and starts the first
     * fetch.
     */
    private fun afterCreate(mView: View) {
        // Called first because it also fills types, which the retry and refresh handlers below
        // index into.
        val tabs = getTabs()
        val paint = Paint()
        val fraction : Float = context!!.resources.displayMetrics.density
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.createFromAsset(activity!!.getAssets(), "fonts/NotoKufiArabic-Bold.ttf")
        // The size is in pixels at density 1; each measured width is later multiplied by the
        // display density.
        paint.textSize = 16f
        // Horizontal padding per text tab: 32 dp converted to pixels.
        val start  = (32*fraction).toInt()

        val width: Int = Resources.getSystem().displayMetrics.widthPixels

        val tab = tabLayout.newTab()
        val tabView = IconTabView(context!!)
        tab.customView = tabView
        // width taken by the icon tab before the text tabs are measured
        var totalWidth = 104*fraction
        // Inserted at index 0 so the icon tab always occupies position 0, which is what
        // onTabSelected and the refresh handlers treat as NotificationType.NONE.
        tabLayout.addTab(tab, 0)
        for (i in tabs.indices) {
            val tab = tabLayout.newTab()
            val tabView = TabView(requireContext())
            tabView.titleTextView.text = tabs[i]

            totalWidth += paint.measureText(tabs[i]) * fraction + start + 4*fraction
            tab.customView = tabView
            tabLayout.addTab(tab)
        }
        // Index 1 is the first text tab; its end view is hidden, keeping its space.
        val firstTabView = tabLayout.getTabAt(1)?.customView
        (firstTabView as? TabView)?.hideEnd()
        // When the estimate reaches the physical screen width, the tabs scroll and are sized to
        // their content; otherwise they share the width equally.
        if (totalWidth >= width) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            // This refers to the icon tab created above, since the loop's tabView is scoped to the
            // loop. The loop below only matches TabView, so the icon tab needs this separate call.
            tabView.setWrap()

            for (i in 0 until tabLayout.tabCount) {
                val tab  = tabLayout.getTabAt(i)
                (tab?.customView as? TabView)?.setWrap()
            }

        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }



        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Selection is shown by tinting the icon or the title green, and onTabUnselected
                // restores black.
                if (tab.customView is IconTabView)
                    (tab.customView as IconTabView)
                        .imageView
                        .setSupportImageTintList(ColorStateList
                            .valueOf(ContextCompat.getColor(
                                context!!,
                                R.color.mainGreen
                            )))
                else
                    (tab.customView as TabView)
                        .titleTextView
                        .setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.mainGreen
                            )
                        )
                // Shows the spinner immediately; the fetch's LOADING or result state then replaces
                // it.
                list.showProgress()
                this@NotificationsFragment.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                if (tab.customView is IconTabView)
                    (tab.customView as IconTabView)
                        .imageView
                        .setSupportImageTintList(ColorStateList
                            .valueOf(ContextCompat.getColor(
                                context!!,
                                R.color.md_black
                            )))
                else
                    (tab.customView as TabView)
                        .titleTextView
                        .setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.md_black
                            )
                        )

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        list.setLayoutManager(LinearLayoutManager(context))
        list.setEmptyView(R.layout.list_empty_view)
        list.addItemDecoration(
            DividerDecoration(
                Color.BLACK,
                (1 * fraction).toInt()
            )
        )
        // The progress view has to be set before showProgress below can display it.
        list.progressView = ProgressBar(context)
        list.showProgress()
        // With no tab titles there is nothing to select and the list shows its empty view. The
        // delayed call scrolls the tab strip horizontally by its own width after 200 ms.
        if (tabs.isNotEmpty()){
            val tab = tabLayout.getTabAt(0)
            tabLayout.selectTab(tab)
            tabLayout.post {}
            tabLayout.postDelayed({ tabLayout.scrollTo(tabLayout.width,0) },200)

        } else
            list.showEmpty()


        list.setErrorView(R.layout.list_error_layout)
        list.getRecyclerView().setVerticalScrollBarEnabled(false)
        // Force-unwrapped because setErrorView just above supplies the layout that contains the
        // retry button.
        list.errorView!!
            .findViewById<View>(R.id.retry)
            .setOnClickListener {
                // Retry and refresh use the same position-to-type mapping as onTabSelected:
                // position 0 gives NONE, and position p gives types[p - 1].
                list.setRefreshing(true)
                viewModel.page = 1
                fetch(if (tabLayout.selectedTabPosition == 0) NotificationType.NONE else types[tabLayout.selectedTabPosition -1])
            }

        list.setRefreshListener {
            viewModel.page = 1
            fetch(if (tabLayout.selectedTabPosition == 0) NotificationType.NONE else types[tabLayout.selectedTabPosition -1])

        }
        // Loads the "all" list once on creation, independent of the tab selection above.
        fetch(NotificationType.NONE)
    }

    /**
     * Requests page 1 of the given type and renders each state the view model emits. Observers of
     * the previous load-more stream are removed first so they do not append another type's pages
     * to the new adapter.
     */
    private  fun fetch(type: NotificationType) {
        viewModel.loadMoreState?.removeObservers(viewLifecycleOwner)
        val liveData = viewModel.loadList(type)
        liveData.observe(viewLifecycleOwner, object : Observer<Resource<NotificationsResponse>> {
            // Captured when the observer is created; results are applied only while the same tab
            // is still selected.
            var position = tabLayout.selectedTabPosition
            override fun onChanged(it: Resource<NotificationsResponse>) {
                Log.e("TAG", "onChanged: ", )
                // ignore results that arrive after the user switched tabs
                if (position != tabLayout.selectedTabPosition)
                    return
                if (it.state == State.SUCCESS) {
                    // Only stateCode 1 counts as success. Any other code shows a failure toast and
                    // falls back to the returned data or the error view.
                    if (it.data.stateCode == 1) {
                        adapter = NotificationsListAdapter(
                            context,
                            it.data.notifications ?: ArrayList(),
                            if (type != NotificationType.NONE) 2 else 1
                        )
                        adapter!!
                            .setOnItemClickListener { position ->
                                mListener!!.onNotificationsClicked( adapter!!.getItem(position).id )
                            }


                        list.setAdapter(adapter)

                        list.showRecycler()
                        // Page 1 has just been shown, so the next load-more request is for page 2.
                        viewModel.page =2
                        // A footer spinner is added only when more pages exist. For example, page
                        // 1 of 3 adds the footer, while page 1 of 1 does not.
                        if (it.data.page < it.data.pages){
                            val progressBar = ProgressBar(context)
                            adapter!!.setMore(progressBar){
                                viewModel.loadMore(type)
                            }
                        }
                        // Checked after the adapter is attached so that an empty first page shows
                        // the empty view instead of an empty list.
                        if ((adapter?.count ?:0) <=0) {
                            list.showEmpty()
                        }
                        viewModel.loadMoreState.removeObservers(viewLifecycleOwner)
                        // Stays false while observe registers, so a value LiveData replays from an
                        // earlier load is skipped. It is set to true once registration returns.
                        var moreReady = false
                        viewModel.loadMoreState.observe(viewLifecycleOwner){
                            if (!moreReady) return@observe
                            if (it.state == State.SUCCESS){
                                // Appends the page and re-arms the footer while more remain. With
                                // pages = 3, a result for page 2 increments page to 3, and the
                                // result for page 3 goes to the else branch, which stops the
                                // footer.
                                if (it.data.page < it.data.pages){
                                    this@NotificationsFragment.adapter!!.addAll(it.data.notifications)
                                    val progressBar = ProgressBar(context)
                                    this@NotificationsFragment.adapter!!.setMore(progressBar){
                                        viewModel.loadMore(type)
                                    }
                                    viewModel.page++
                                } else {
                                    this@NotificationsFragment.adapter!!.addAll(it.data.notifications)
                                    this@NotificationsFragment.adapter!!.stopMore()
                                }

                            } else if (it.state == State.ERROR){
                                // On a failed page the footer switches to an error row and loading
                                // pauses; tapping the row resumes loading and requests the same
                                // page again, because page is not incremented on error.
                                this@NotificationsFragment.adapter!!.setError(R.layout.list_more_error_layout ,
                                    object : RecyclerAdapter.OnErrorListener {
                                        override fun onErrorShow() {

                                        }

                                        override fun onErrorClick() {
                                            this@NotificationsFragment.adapter!!.resumeMore()
                                            viewModel.loadMore(type)

                                        }
                                    })
                                this@NotificationsFragment.adapter!!.pauseMore()
                                Utils.toast(context, it.message)
                            }
                        }
                        moreReady = true
                    } else {
                        Toasts.error(context, getString(R.string.responseFailed))
                        list.setRefreshing(false)
                        // Even with a failed status code, any notifications returned in the
                        // response are shown instead of the error view.
                        if (it.data != null) {

                            adapter = NotificationsListAdapter(
                                context,
                                it.data.notifications ?: ArrayList(),
                                if (type == NotificationType.NONE) 1 else 2
                            )
                            adapter!!
                                .setOnItemClickListener { position ->
                                    mListener!!.onNotificationsClicked(adapter!!.getItem(position).id)
                                }

                            list.setAdapter(adapter)

                            list.showRecycler()
                        } else {
                            list.showError()
                        }

                    }
                    // Clears the pull-to-refresh indicator for both status-code outcomes of a
                    // successful request.
                    list.setRefreshing(false)
                } else if (it.state == State.ERROR) {
                    Toasts.error(context, it.message)
                    list.setRefreshing(false)
                    if (it.data != null) {

                        adapter = NotificationsListAdapter(
                            context,
                            it.data.notifications ?: ArrayList(),
                            if (type == NotificationType.NONE) 1 else 2
                        )
                        adapter!!
                            .setOnItemClickListener { position ->
                                mListener!!.onNotificationsClicked(adapter!!.getItem(position).id )
                            }
                        list.setAdapter(adapter)

                        list.showRecycler()
                    } else {
                        list.showError()
                    }
                } else if (it.state == State.LOADING) {
                    // While loading, existing data, if any, is displayed under the refresh
                    // indicator; with no data the full-screen progress is shown.
                    list.setRefreshing(true)
                    if (it.data != null) {

                        adapter = NotificationsListAdapter(
                            context,
                            it.data.notifications ?: ArrayList(),
                            if (type == NotificationType.NONE) 1 else 2
                        )
                        adapter!!
                            .setOnItemClickListener { position ->
                                mListener!!.onNotificationsClicked(adapter!!.getItem(position).id )
                            }

                        list.setAdapter(adapter)
                        list.showRecycler()
                    } else {
                        list.showProgress()
                    }
                } else if (it.state == State.EMPTY){
                    list.showEmpty()
                    list.setRefreshing(false)
                }
            }
        })
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host cannot receive notification clicks.
        if (context is FragmentsInteractions)
            mListener = context
        else
            throw RuntimeException(
                context.toString()
                        + " must implement FragmentsInteractions"
            )
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {


        /**
         * The arguments bundle is empty; onCreate reads arguments but uses nothing from it.
         */
        fun newInstance(): NotificationsFragment{
            val args = Bundle()
            val fragment = NotificationsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Chooses the type list from the logged-in account: HAJ and RELATIVE get their own lists, and
     * no account gets the logged-out list. An account of any other type keeps the current value of
     * types. Returns the titles in the same order as types.
     */
    fun getTabs(): MutableList<String> {
        val account = HajApp.account
        if (account != null) {
            if (account.type == AccountType.HAJ)
                types = NotificationType.account1Types()
            else if (account.type == AccountType.RELATIVE)
                types = NotificationType.account2Types()
        } else {
            types = NotificationType.withoutLogin()
        }
        return types.map{it.title}.toMutableList()
    }

    /**
     * Resets paging to 1 before fetching so a new tab starts from its first page.
     */
    fun onTabSelected(tab: TabLayout.Tab) {
        viewModel.page = 1
        return if (tab.position == 0) fetch(NotificationType.NONE)
        else fetch(types[tab.position -1])
    }


    /**
     * Text tab whose start and end views flank the title; all three constructors inflate
     * layout_tab into this view and bind the same three children.
     */
    class TabView : ConstraintLayout {
        val titleTextView: TextViewBold
        val start: View
        val end: View

        constructor(context: Context)
                : super(context) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab, this, true)
            this.titleTextView = findViewById(R.id.title)
            this.start = findViewById(R.id.start)
            this.end = findViewById(R.id.end)
        }

        constructor(context: Context, attrs: AttributeSet?)
                : super(context, attrs) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab, this, true)
            this.titleTextView = findViewById(R.id.title)
            this.start = findViewById(R.id.start)
            this.end = findViewById(R.id.end)
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab, this, true)
            this.titleTextView = findViewById(R.id.title)
            this.start = findViewById(R.id.start)
            this.end = findViewById(R.id.end)
        }

        /**
         * INVISIBLE rather than GONE, so the hidden view still takes its space and the title does
         * not shift.
         */
        fun hideEnd() {
            end.visibility = View.INVISIBLE
        }

        fun hideStart() {
            start.visibility = View.INVISIBLE
        }

        /**
         * Changes the width on the existing layout params, so it is called only after the view has
         * been added to the tab layout, as afterCreate does.
         */
        fun setWrap() {
            ViewGroup
                .LayoutParams
                .WRAP_CONTENT
                .also {
                    this.layoutParams = this.layoutParams.apply {
                        width = it
                    }
                }
        }
    }

    /**
     * Icon-only tab used at position 0; the selection listener tints its imageView.
     */
    class IconTabView : ConstraintLayout {

        val imageView: AppCompatImageView

        constructor(context: Context)
                : super(context) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab_icon_only, this, true)

            this.imageView = findViewById(R.id.image)

        }

        constructor(context: Context, attrs: AttributeSet?)
                : super(context, attrs) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab_icon_only, this, true)
            this.imageView = findViewById(R.id.image)


        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_tab_icon_only, this, true)
            this.imageView = findViewById(R.id.image)

        }



        /**
         * Same width change as TabView.setWrap, needed because the icon tab is not a TabView and
         * so is skipped by the loop that wraps the text tabs.
         */
        fun setWrap() {
            ViewGroup
                .LayoutParams
                .WRAP_CONTENT
                .also {
                    this.layoutParams = this.layoutParams.apply {
                        width = it
                    }
                }
        }
    }
}
